package app.api.models

import kotlinx.serialization.Serializable
import remoteconfig.screen.DependencyFactory

@Serializable
data class StoresTabItemDto(
    val wishStores: WishStoresDto,
    val recStores: List<StoreDto>? = null
){
    companion object {
        /**
         * Slots follow element indices, and only recStores has a serializer. PUBLICATION may run
         * the factory more than once, but it keeps one result.
         */
        val serializers = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, DependencyFactory(13)))
    }
}
