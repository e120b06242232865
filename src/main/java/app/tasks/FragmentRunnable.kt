package app.tasks

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Gap filled for `DiscountAlfaDialogFragment` (`view.post(FragmentRunnable(this, 18))`): work on a fragment posted
 * after its view is laid out; kind 18 (the only kind a built caller names) stretches the dialog's window to the
 * screen's width.
 */
class FragmentRunnable(private val fragment: DialogFragment, val kind: Int) : Runnable {
    override fun run() {
        fragment.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
