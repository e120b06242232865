/*
 * Wishlist product page model: a required items list, plus optional filters and pagination that
 * both default to null.
 */
package app.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import remoteconfig.screen.DependencyFactory

@Serializable
public data class PageWishlistProductsResponseDto(
    val items: List<MediaDto>,
    val filters: FiltersDto? = null,
    val pagination: PaginationDto? = null
) {

    companion object {
        /**
         * Slot 0 lazily supplies the items serializer; the null slots are for elements whose
         * serializers are fixed.
         */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION, DependencyFactory(9)), null, null
        )
    }
}
