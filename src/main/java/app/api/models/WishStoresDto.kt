/*
 * Wire model holding a store list and required pagination, serialized by WishStoresDtoSerializer.
 */
package app.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = WishStoresDtoSerializer::class)
data class WishStoresDto(val stores: List<StoreDto>, val pagination: TextBlock
){
    companion object {
        /**
         * Slot 0 lazily builds the StoreDto list serializer; pagination needs no entry here.
         */
        val serializers = arrayOf(
            lazy(
                LazyThreadSafetyMode.PUBLICATION,
                { ListSerializer(StoreDtoSerializer) }
            ),
            null
        )
    }
}
