/*
 * Wire model for the stores tab, serialized by StoresTabItemDtoSerializer.
 */
package app.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = StoresTabItemDtoSerializer::class)
data class StoresTabItemDto(
    val wishStores: WishStoresDto,
    val recStores: List<StoreDto>? = null
){
    companion object {
        /**
         * Serializers indexed by element position; only recStores has one, a StoreDto list
         * serializer created on first use.
         */
        val serializers = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, { ListSerializer(StoreDtoSerializer) }))
    }
}
