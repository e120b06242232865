/*
 * Sets the recycler view's bottom padding each time the observed view group changes layout. The
 * padding fills the gap between the list height and a screen-height dimension less 36dp, then adds
 * the group's height. It is zero when no child of the group is visible or when the list already
 * fills that space.
 */
package app.orderdetails

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.binding.OrderDetailsBinding
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment

class BottomPaddingListener(
    val fragment: BaseOrderFragment,
    val binding: OrderDetailsBinding,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        val viewGroup = v as ViewGroup
        // True when no child is VISIBLE, which also holds for a group with no children.
        val visible = viewGroup.children.all { it.visibility != View.VISIBLE }
        val screenHeight = fragment.requireContext().resources.getDimension(R.dimen.screen_height)
        val context = fragment.requireContext()
        val maxBottomSpace = screenHeight - TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            36f,
            context.resources.displayMetrics,
        ).toInt()
        // Example: a limit of 1000px, a 700px list and a 150px group give 300 + 150 = 450px of
        // padding.
        val bottomSpace = if (visible || maxBottomSpace <= binding.recyclerView.height) {
            0
        } else {
            (maxBottomSpace - binding.recyclerView.height).toInt() + viewGroup.height
        }

        val rv = binding.recyclerView
        // A zero result clears any padding set earlier.
        if (rv.paddingBottom != bottomSpace) {
            rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, bottomSpace)
            // Item decoration insets must be recomputed after the padding change
            rv.invalidateItemDecorations()
        }
    }
}
