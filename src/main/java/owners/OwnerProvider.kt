package owners

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderModalView
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDetailsFragment

/**
 * Gap filled for `BaseOrderFragment` (`viewModels(ownerProducer = OwnerProvider(this, 9))`): the owner of the order
 * screens' view model. The order details host (`orderdetails.NavHostAttachListener`) fills the store of the first
 * screen of its nested graph, so that screen owns it; a screen of the order sheet (`BaseOrderModalView`, opened over
 * the order details) works on the same order, so it takes that first screen's store.
 */
class OwnerProvider(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        val sheet = fragment.parentFragment as? BaseOrderModalView ?: return fragment
        val host = sheet.parentFragmentManager.fragments.filterIsInstance<OrderDetailsFragment>().lastOrNull() ?: return fragment
        return host.navHostFragment.childFragmentManager.fragments.firstOrNull() ?: fragment
    }
}
