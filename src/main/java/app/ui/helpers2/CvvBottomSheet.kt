package app.ui.helpers2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.components.AppBottomSheet
import app.ui.components.BottomSheetConfig
import app.ui.payment.CvvSheetContent

// Moved out of the merged WelvoRix.kt (its companion's CvvBottomSheet), which stays off the build: the checkout's
// CVV sheet for a saved card (app.crypto.paymentCheckoutContent).

@Composable
public fun CvvBottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onConfirmValidCvv: (String) -> Unit,
) {
    val resources = LocalContext.current.resources
    // This input state survives recomposition but is reset once the sheet leaves
    // composition.
    val cvv = remember { mutableStateOf("") }
    val isCvvInvalid = remember { mutableStateOf(false) }
    val isSubmitting = remember { mutableStateOf(false) }
    AppBottomSheet(
        config = BottomSheetConfig(isDismissible = false),
        modifier = modifier,
        onDismiss = onDismiss,
    ) {
        CvvSheetContent(onConfirmValidCvv, resources, cvv, isCvvInvalid, isSubmitting)
    }
}
