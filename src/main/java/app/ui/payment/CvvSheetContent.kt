package app.ui.payment

import android.content.res.Resources
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType
import com.valvotra.bnpl.R

/**
 * For `app/ui/helpers2/CvvBottomSheet.kt`: the CVV sheet's field and its confirm button. A CVV of three
 * digits is handed to [onConfirmValidCvv] (once: the sheet is then submitting); any other form is marked invalid.
 */
@Composable
fun CvvSheetContent(
    onConfirmValidCvv: (String) -> Unit,
    resources: Resources,
    cvv: MutableState<String>,
    isCvvInvalid: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>,
) {
    Text(resources.getString(R.string.payment_cvv_title))
    TextField(
        cvv.value, { cvv.value = it; isCvvInvalid.value = false }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
    if (isCvvInvalid.value) Text(resources.getString(R.string.payment_cvv_invalid))
    Button({
        if (CVV.matches(cvv.value)) {
            isSubmitting.value = true
            onConfirmValidCvv(cvv.value)
        } else {
            isCvvInvalid.value = true
        }
    }, enabled = !isSubmitting.value) { Text(resources.getString(R.string.payment_cvv_confirm)) }
}

private val CVV = Regex("\\d{3}")
