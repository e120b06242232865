package app.api.models

import kotlinx.serialization.Serializable
import remoteconfig.screen.DependencyFactory

/**
 * Neither field has a default, so the input must carry both stores and pagination.
 */
@Serializable
data class WishStoresDto(val stores: List<StoreDto>, val pagination: TextBlock
){
    companion object {
        val serializers = arrayOf(
            lazy(
                LazyThreadSafetyMode.PUBLICATION,
                DependencyFactory(15)
            ),
            null
        )
    }
}
