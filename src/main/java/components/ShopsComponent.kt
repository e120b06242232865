package components

import app.offer.ProductCardViewModel
import app.analytics.QrDataSource
import app.navigation.QrNavigator
import app.queue.QueueState
import app.stores.StoreTracker
import app.viewmodel.factory.ViewModelFactory
import com.valvotra.bnpl.shops.di.ShopsFeatureComponentDependencies
import common.TextResolver
import io.sentry.hints.i_2
import javax.inject.Provider
import stores.StoreViewModel

/**
 * For [AllShopsViewModel]: the shops screens' component over the app graph's [dependencies].
 * [navigationBinderProvider] gives the flow's one navigation queue (the flow fragment's `navigationBinder`);
 * [viewModelFactory] is the factory of the screens' view models: the store screen's ([ProductCardViewModel]) and the
 * all-shops screen's ([StoreViewModel]).
 */
class ShopsComponent(@JvmField val dependencies: ShopsFeatureComponentDependencies) {

    private val queueState by lazy { QueueState() }

    @JvmField
    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    fun viewModelFactory(): ViewModelFactory =
        ViewModelFactory(mapOf<Class<*>, Provider<*>>(
            ProductCardViewModel::class.java to Provider { storeViewModel() },
            StoreViewModel::class.java to Provider { allShopsViewModel() },
        ))

    private fun allShopsViewModel(): StoreViewModel {
        val repository = dependencies.contentRepository()
        val navigator = QrNavigator(dependencies.shopsNavigation(), repository)
        return StoreViewModel(
            navigator, repository, repository, repository, navigator, dependencies.context(), QrDataSource(dependencies.analyticsSink(), dependencies.authHolder()),
        )
    }

    private fun storeViewModel(): ProductCardViewModel {
        val navigator = dependencies.shopsNavigation().navigator
        return ProductCardViewModel(
            navigator, dependencies.storeRepository(), TextResolver(dependencies.storeRepository(), dependencies.authHolder()), dependencies.analyticsSink(), navigator, dependencies.context(), i_2(0),
            StoreTracker(dependencies.analyticsSink(), dependencies.authHolder()),
        )
    }
}
