package app.wishlist.deps

import com.valvotra.bnpl.wishlist.di.WishlistComponentDependencies

/**
 * For the wishlist flow: its fragments store the app graph's dependencies here before the shared
 * `app.wishlist.di.WishlistComponentViewModel` is created, which builds the wishlist component from them.
 */
object DependencyHolder {
    @JvmField
    var dependencies: WishlistComponentDependencies? = null
}
