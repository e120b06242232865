package closedialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.valvotra.bnpl.R

/** For `app/webview3/BaseWebFragment.kt`: asks whether to leave [fragment]'s page; [onClose] leaves it. */
object CloseConfirmDialog {
    fun show(fragment: Fragment, onClose: () -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.web_close_title)
            .setPositiveButton(R.string.web_close_confirm) { _, _ -> onClose() }
            .setNegativeButton(R.string.web_close_cancel, null)
            .show()
    }
}
