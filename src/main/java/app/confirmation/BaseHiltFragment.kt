package app.confirmation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valvotra.bnpl.R

/**
 * Gap filled for `ConfirmationDialogHelper` and `ConfirmationResultAction`, which name it: the confirmation dialog
 * ("ConfirmationDialog") that asks before a screen is left; confirming posts the result its helper listens for,
 * cancelling dismisses it.
 */
class BaseHiltFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.confirmation_dialog_leave_message)
            .setPositiveButton(R.string.confirmation_dialog_leave) { _, _ -> ConfirmationResultAction(this, 1).invoke() }
            .setNegativeButton(R.string.confirmation_dialog_stay) { _, _ -> ConfirmationResultAction(this, 0).invoke() }
            .create()
}
