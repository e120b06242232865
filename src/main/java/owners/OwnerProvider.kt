package owners

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderModalView
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderDetailsFragment

/**
 * For `BaseOrderFragment` (`viewModels(ownerProducer = OwnerProvider(this, 9))`): the owner of the order
 * screens' view model. The order details host (`orderdetails.NavHostAttachListener`) fills the store of the first
 * screen of its nested graph, so that screen owns it; a screen of the order sheet (`BaseOrderModalView`, opened over
 * the order details) works on the same order, so it takes that first screen's store; so does a later screen of the
 * nested graph.
 */
class OwnerProvider(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // A later screen of the order details' own graph (the early repayment's confirmation) works on the same order:
        // it takes the store of the graph's first screen, which the nested host keeps while it is on the back stack.
        val navHost = fragment.parentFragment as? NavHostFragment
        if (navHost != null && navHost.parentFragment is OrderDetailsFragment) {
            val first = runCatching { navHost.navController.getBackStackEntry(navHost.navController.graph.startDestinationId).id }.getOrNull()
            return first?.let(navHost.childFragmentManager::findFragmentByTag) ?: fragment
        }
        val sheet = fragment.parentFragment as? BaseOrderModalView ?: return fragment
        val host = sheet.parentFragmentManager.fragments.filterIsInstance<OrderDetailsFragment>().lastOrNull() ?: return fragment
        return host.navHostFragment.childFragmentManager.fragments.firstOrNull() ?: fragment
    }
}
