package owners

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gap filled for `BaseOrderFragment` (`viewModels(ownerProducer = OwnerProvider(this, 9))`): the owner of the order
 * screens' view model, the fragment itself, whose store the order details host (`orderdetails.NavHostAttachListener`)
 * fills for the first screen of its nested graph.
 */
class OwnerProvider(private val fragment: Fragment, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
