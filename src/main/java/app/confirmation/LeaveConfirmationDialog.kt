package app.confirmation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valvotra.bnpl.R

/**
 * Gap filled for `ConfirmationDialogHelper` and `ConfirmationResultAction` (the add-card screen's leave
 * confirmation, "ConfirmationDialog"): the dialog they were written against, `BaseHiltFragment` (the DordaRo
 * dialog's host, payment part), can't compile yet (its view model `dordaro/DordaRoDialogViewModel` needs classes the
 * tree lacks), so they show this one until it comes in. Confirming posts the result the helper listens for,
 * cancelling dismisses the dialog.
 */
class LeaveConfirmationDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.confirmation_dialog_leave_message)
            .setPositiveButton(R.string.confirmation_dialog_leave) { _, _ -> ConfirmationResultAction(this, 1).invoke() }
            .setNegativeButton(R.string.confirmation_dialog_stay) { _, _ -> ConfirmationResultAction(this, 0).invoke() }
            .create()
}
