package databinding

import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.Toolbar

/**
 * For `OrderDetailsFragment` (`LayoutOrderDetailsFragmentBinding.bind(view)`): the binding of
 * `layout_order_details_fragment`, its toolbar and the nested nav host that holds the order details graph.
 */
class LayoutOrderDetailsFragmentBinding(
    private val root: View,
    val toolbar: Toolbar,
    val toolbarNavHostFragment: FragmentContainerView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun bind(view: View) = LayoutOrderDetailsFragmentBinding(
            view,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.toolbarNavHostFragment),
        )
    }
}
