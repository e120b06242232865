package viewmodel

import androidx.lifecycle.ViewModel
import app.queue.QueueState
import com.valvotra.bnpl.productcard.di.ProductCardComponentDependencies
import holder.ProductCardDependenciesHolder
import javax.inject.Provider
import navigation.ShopsNavigation

/**
 * Gap filled for the product card flow (`ProductCardFlowFragment` and its screens): holds the flow's component in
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

/** The flow's one navigation queue ([navigationBinderProvider], the flow fragment's `navigationBinder`) and its [component]. */
class ProductCardComposableHolder(dependencies: ProductCardComponentDependencies) {

    private val queueState by lazy { QueueState() }

    val navigationBinderProvider: Provider<QueueState> = Provider { queueState }

    val component = ProductCardComponent(dependencies)
}

/** The product card's component over the app graph's dependencies. */
class ProductCardComponent(private val dependencies: ProductCardComponentDependencies) {

    /** How the product card's screens leave for other screens. */
    fun createLocalPipeline(): ShopsNavigation = dependencies.shopsNavigation()
}
