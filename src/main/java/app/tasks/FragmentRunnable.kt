package app.tasks

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.blur.BlurHelper
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment

/**
 * For `DiscountAlfaDialogFragment` (`view.post(FragmentRunnable(this, 18))`): work on a fragment posted
 * after its view is laid out. Kinds 17 and 18 are the merged `app/dispatch3/SwitchRunnable`'s kinds 17 and 18, moved
 * here: 17 for `OrderInfoResultListener`, 18 (the discount dialog's blurred background) for `DiscountAlfaDialogFragment`.
 */
class FragmentRunnable(private val fragment: Fragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Dismisses the top fragment only if it is a DialogFragment. dismissNow removes it
            // synchronously.
            17 -> fragment.parentFragmentManager.fragments.lastOrNull()
                .let { if (it is DialogFragment) it else null }
                ?.dismissNow()
            18 -> (fragment as DiscountAlfaDialogFragment).let {
                BlurHelper.applyBlurBackground(
                    it,
                    it.resources.getDimension(2131165268).toInt(),
                    it.requireContext().getColor(2131099777)
                )
            }
        }
    }
}
