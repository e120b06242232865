package H4

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment

/**
 * For `AlfaDialogWrapper` (`DialogBackPressedCallback(this, 2)`): the app's back-press callback of a
 * dialog screen; kind 2, the only one a file names, closes the dialog.
 */
class DialogBackPressedCallback(private val dialog: DialogFragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (kind == 2) dialog.dismiss()
    }
}
