package app.wishlist.di

import androidx.lifecycle.ViewModel
import app.queue.QueueState
import app.wishlist.deps.DependencyHolder
import com.valvotra.bnpl.wishlist.di.WishlistComponentDependencies
import javax.inject.Provider
import app.wishlist.WishlistViewModel

/**
 * For the wishlist flow (`WishlistFlowFragment` and its screen): holds the wishlist's [component], built
 * from the dependencies the fragment stored in [DependencyHolder]; the flow and its screen share it through the
 * flow's view model store.
 */
class WishlistComponentViewModel : ViewModel() {

    val component = WishlistComponent(requireNotNull(DependencyHolder.dependencies) { "wishlist dependencies not set" })

    override fun onCleared() {
        DependencyHolder.dependencies = null
    }
}

/**
 * The wishlist's component over the app graph's [dependencies]: the flow's one navigation queue and the screen's
 * view model.
 */
class WishlistComponent(val dependencies: WishlistComponentDependencies) {

    private val queueState by lazy { QueueState() }

    val flowRouterProvider: Provider<QueueState> = Provider { queueState }

    val wishlistViewModelProvider: Provider<WishlistViewModel> = Provider {
        WishlistViewModel(dependencies.storeRepository(), dependencies.authComponent(), dependencies.shopsNavigation())
    }
}
