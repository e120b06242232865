package injection

import com.valvotra.bnpl.shops.di.ShopsFeatureComponentDependencies

/**
 * For the shops flows: each shops fragment stores the app graph's dependencies here before the
 * shared `components.AllShopsViewModel` is created, which builds the shops component from them.
 */
object MathUtils {
    @JvmField
    var dependencies: ShopsFeatureComponentDependencies? = null
}
