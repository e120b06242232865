package flow

import androidx.lifecycle.ViewModel
import app.queue.QueueState
import com.valvotra.bnpl.seller.di.SellerComponentDependencies
import injection.SellerComponentHolder
import javax.inject.Provider
import screens.SellerViewModel

/**
 * For the seller flow (`SellerFlowFragment`, `SellerFragment`): holds the flow's [component], made from
 * the dependencies the flow published in [SellerComponentHolder]; the flow and its screen share it through the
 * flow's view model store.
 */
class SellerFlowViewModel : ViewModel() {

    val component = SellerComponent(requireNotNull(SellerComponentHolder.dependencies) { "seller dependencies not set" })

    override fun onCleared() {
        SellerComponentHolder.dependencies = null
    }
}

/** The flow's one navigation queue and its screen's view model. */
class SellerComponent(val dependencies: SellerComponentDependencies) {

    private val queueState by lazy { QueueState() }

    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    val sellerViewModelProvider: Provider<SellerViewModel> = Provider {
        SellerViewModel(dependencies.sellerScreenApi(), dependencies.storeRepository(), dependencies.shopsNavigation())
    }
}
