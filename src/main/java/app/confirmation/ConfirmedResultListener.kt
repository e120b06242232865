package app.confirmation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentResultListener

/**
 * For `ConfirmationDialogHelper` (a renamed merged listener there): runs [onConfirmed] when the
 * confirmation dialog posts its confirm result (`CONFIRM_RESULT` = -1), and closes the dialog.
 */
class ConfirmedResultListener(
    private val onConfirmed: () -> Any?,
    private val dialog: DialogFragment,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (result.getInt("CONFIRM_RESULT") == -1) {
            dialog.dismissAllowingStateLoss()
            onConfirmed()
        }
    }
}
