/*
 * Wishlist store page model: a required list of Store items and optional pagination that defaults
 * to null.
 */
package app.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import remoteconfig.screen.DependencyFactory

@Serializable
public data class PageWishlistStoresResponseDto(
    val items: List<Store>,
    val pagination: PaginationDto? = null
) {

    companion object {
        /**
         * Slot 0 lazily provides the items serializer; slot 1 is null because pagination's
         * serializer is fixed.
         */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, DependencyFactory(10)), null
        )
    }
}
