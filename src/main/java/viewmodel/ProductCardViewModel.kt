package viewmodel

import androidx.lifecycle.ViewModel
import android.content.Context
import app.ads.GalleryViewModel
import app.analytics2.ProductAnalytics
import com.valvotra.bnpl.productcard.presentation.view.ProductCardV2ScreenViewModel
import favourites.FavouriteStore
import formatting.ProductPriceFormatter
import io.sentry.hints.i_2
import media.BrandLookup
import navigation.ProductRouter
import settings.ProductConfig
import app.analytics2.ProductCardTracker
import app.flow.fragment.FragmentExecutorHolder
import app.productcard.viewmodel.LandingViewModel
import app.queue.QueueState
import app.viewmodel.factory.ViewModelFactory
import com.valvotra.bnpl.productcard.di.ProductCardComponentDependencies
import com.valvotra.bnpl.productcard.presentation.view.ProductCardScreenViewModel
import holder.ProductCardDependenciesHolder
import javax.inject.Provider
import navigation.ShopsNavigation

/**
 * For the product card flow (`ProductCardFlowFragment` and its screens): holds the flow's component in
 * [composableHolder], built from the dependencies the fragment stored in [ProductCardDependenciesHolder]; the flow
 * fragment and its screens share it through the flow's view model store.
 */
class ProductCardViewModel : ViewModel() {

    val composableHolder = ProductCardComposableHolder(
        requireNotNull(ProductCardDependenciesHolder.dependencies) { "product card dependencies not set" },
    )

    override fun onCleared() {
        ProductCardDependenciesHolder.dependencies = null
    }
}

/**
 * The flow's one navigation queue ([navigationBinderProvider], the flow fragment's `navigationBinder`), its
 * [component] and the factory of its screens' view models: the gallery's, the two product cards' and the landing's.
 */
class ProductCardComposableHolder(private val dependencies: ProductCardComponentDependencies) {

    private val queueState by lazy { QueueState() }

    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    val component = ProductCardComponent(dependencies)

    fun provideViewModelFactory(): ViewModelFactory = ViewModelFactory(
        mapOf<Class<*>, Provider<*>>(
            GalleryViewModel::class.java to Provider {
                GalleryViewModel(
                    FragmentExecutorHolder(queueState),
                    ProductCardTracker(dependencies.analyticsSink(), dependencies.authHolder()),
                )
            },
            ProductCardScreenViewModel::class.java to Provider {
                ProductCardScreenViewModel(dependencies.productScreenApi(), dependencies.storeRepository(), dependencies.shopsNavigation())
            },
            ProductCardV2ScreenViewModel::class.java to Provider {
                val router = ProductRouter(queueState, dependencies.shopsNavigation())
                ProductCardV2ScreenViewModel(
                    router,
                    router,
                    dependencies.context(),
                    BrandLookup(),
                    ProductPriceFormatter(),
                    ProductAnalytics(dependencies.analyticsSink(), dependencies.authHolder()),
                    FavouriteStore(dependencies.productScreenApi(), dependencies.storeRepository(), dependencies.authHolder()),
                    ProductConfig(),
                    i_2(0),
                )
            },
            LandingViewModel::class.java to Provider { LandingViewModel(dependencies.landingScreenApi(), dependencies.shopsNavigation()) },
        ),
    )
}

/** The product card's component over the app graph's dependencies. */
class ProductCardComponent(private val dependencies: ProductCardComponentDependencies) {

    /** How the product card's screens leave for other screens. */
    fun createLocalPipeline(): ShopsNavigation = dependencies.shopsNavigation()
}
