package H4

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment

/**
 * For `AlfaDialogWrapper` (`q(this, 2)`): the app's back-press callback of a dialog screen (renamed
 * `H4.q`); kind 2, the only one a file names, closes the dialog.
 */
class q(private val dialog: DialogFragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (kind == 2) dialog.dismiss()
    }
}
