package app.tasks

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Gap filled for `DiscountAlfaDialogFragment` (`view.post(FragmentRunnable(this, 18))`): work on a fragment posted
 * after its view is laid out; kind 18 stretches the dialog's window to the screen's width. Kind 17 is the merged
 * `app/dispatch3/SwitchRunnable`'s kind 17, moved here for `OrderInfoResultListener`.
 */
class FragmentRunnable(private val fragment: Fragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Dismisses the top fragment only if it is a DialogFragment. dismissNow removes it
            // synchronously.
            17 -> fragment.parentFragmentManager.fragments.lastOrNull()
                .let { if (it is DialogFragment) it else null }
                ?.dismissNow()
            else -> (fragment as DialogFragment).dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
