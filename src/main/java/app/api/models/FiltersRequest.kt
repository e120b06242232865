/*
 * An optional list of store IDs sent as a filter, with a mask constructor and a lazily built
 * serializer for its list.
 */
package app.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = FiltersRequestSerializer::class)
data class FiltersRequest(
    val storeIds: List<String>? = null,
) {
    // Used by the serializer: "storeIds" stays null when missing from seenMask
    constructor(seenMask: Int, storeIds: List<String>?) : this(
        storeIds = if ((seenMask and 1) == 0) null else storeIds,
    )

    companion object {
        // PUBLICATION mode may run the builder more than once under concurrent first access, but
        // only one instance is kept.
        val lazySerializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
        )
    }
}
