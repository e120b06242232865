/*
 * Wire model for wishlist products: a required product list plus optional filters and pagination.
 */
package app.api.models

import kotlinx.serialization.Serializable
import remoteconfig.screen.DependencyFactory

@Serializable
data class WishProductsDto(
    val products: List<Any>,
    val filters: ItemList? = null,
    val pagination: TextBlock? = null
){
    companion object {
        /**
         * The serializer for position 0 comes lazily from DependencyFactory; the other slots are
         * null.
         */
        val serializers = arrayOf(
            lazy(
                LazyThreadSafetyMode.PUBLICATION,
                DependencyFactory(14)
            ),
            null,
            null
        )
    }
}
