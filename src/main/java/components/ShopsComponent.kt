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
 * For [AllShopsViewModel]: the shops screens' component over the app graph's dependencies [a]. [c] is
 * the flow's one navigation queue (the flow fragment's `navigationBinder`); [P] is the factory of the screens' view
 * models: the store screen's ([ProductCardViewModel]) and the all-shops screen's ([StoreViewModel]).
 */
class ShopsComponent(@JvmField val a: ShopsFeatureComponentDependencies) {

    private val queueState by lazy { QueueState() }

    @JvmField
    val c: Provider<QueueState> = Provider { queueState }

    fun P(): ViewModelFactory =
        ViewModelFactory(mapOf<Class<*>, Provider<*>>(
            ProductCardViewModel::class.java to Provider { storeViewModel() },
            StoreViewModel::class.java to Provider { allShopsViewModel() },
        ))

    private fun allShopsViewModel(): StoreViewModel {
        val repository = a.contentRepository()
        val navigator = QrNavigator(a.shopsNavigation(), repository)
        return StoreViewModel(
            navigator, repository, repository, repository, navigator, a.context(), QrDataSource(a.analyticsSink(), a.authHolder()),
        )
    }

    private fun storeViewModel(): ProductCardViewModel {
        val navigator = a.shopsNavigation().navigator
        return ProductCardViewModel(
            navigator, a.storeRepository(), TextResolver(a.storeRepository(), a.authHolder()), a.analyticsSink(), navigator, a.context(), i_2(0),
            StoreTracker(a.analyticsSink(), a.authHolder()),
        )
    }
}
