package holder

import com.valvotra.bnpl.productcard.di.ProductCardComponentDependencies

/**
 * For the product card flow: each of its fragments stores the app graph's dependencies here before the
 * shared `viewmodel.ProductCardViewModel` is created, which builds the product card component from them.
 */
object ProductCardDependenciesHolder {
    @JvmField
    var dependencies: ProductCardComponentDependencies? = null
}
