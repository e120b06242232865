package components

import app.offer.ProductCardViewModel
import app.queue.QueueState
import app.stores.StoreTracker
import app.viewmodel.factory.ViewModelFactory
import com.valvotra.bnpl.shops.di.ShopsFeatureComponentDependencies
import common.TextResolver
import io.sentry.hints.i_2
import javax.inject.Provider

/**
 * Gap filled for [AllShopsViewModel]: the shops screens' component over the app graph's dependencies [a]. [c] is
 * the flow's one navigation queue (the flow fragment's `navigationBinder`); [P] is the factory of the screens' view
 * models, of which the store screen's ([ProductCardViewModel]) is on the build.
 */
class ShopsComponent(@JvmField val a: ShopsFeatureComponentDependencies) {

    private val queueState by lazy { QueueState() }

    @JvmField
    val c: Provider<QueueState> = Provider { queueState }

    fun P(): ViewModelFactory =
        ViewModelFactory(mapOf<Class<*>, Provider<*>>(ProductCardViewModel::class.java to Provider { storeViewModel() }))

    private fun storeViewModel(): ProductCardViewModel {
        val navigator = a.shopsNavigation().navigator
        return ProductCardViewModel(
            navigator, a.storeRepository(), TextResolver(), a.analyticsSink(), navigator, a.context(), i_2(0),
            StoreTracker(a.analyticsSink(), a.authHolder()),
        )
    }
}
