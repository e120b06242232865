package app.ui.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.layout.Paddings

/** For app/rating/ReviewScreenComposables.kt: whether an input shows an error, and its message. */
data class ErrorState(val isError: Boolean, val message: String)

/**
 * For app/rating/ReviewScreenComposables.kt: a text field with its placeholder, line limits, paddings,
 * error message and counter (whose limit, [maxLength], the caller checks).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun InputField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    minLines: Int,
    maxLines: Int,
    textStyle: TextStyle,
    innerPaddings: Paddings,
    errorState: ErrorState,
    contentPaddings: Paddings,
    minHeight: Dp,
    counter: @Composable () -> Unit,
    maxLength: Int,
) {
    Column(modifier.padding(PaddingValues(innerPaddings.start, innerPaddings.top, innerPaddings.end, innerPaddings.bottom))) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.defaultMinSize(minHeight = minHeight),
            textStyle = textStyle,
            placeholder = { Text(placeholder) },
            isError = errorState.isError,
            supportingText = {
                Column(Modifier.padding(PaddingValues(contentPaddings.start, 0.dp, contentPaddings.end, 0.dp))) {
                    if (errorState.isError) Text(errorState.message)
                    counter()
                }
            },
            minLines = minLines,
            maxLines = maxLines,
        )
    }
}
