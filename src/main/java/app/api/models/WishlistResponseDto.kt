/*
 * A response wrapping a required list of polymorphic items, with a mask constructor that rejects
 * input lacking items.
 */
package app.api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = WishlistResponseDtoSerializer::class)
data class WishlistResponseDto(
    val items: List<Any>
) {
    // Used by the serializer: "items" must be present in seenMask
    @OptIn(InternalSerializationApi::class)
    constructor(seenMask: Int, items: List<Any>?) : this(
        items = kotlin.run {
            // Bit 1 marks items as read, so mask 0 means items was missing and throws.
            if (1 != (seenMask and 1)) {
                throwMissingFieldException(seenMask, 1, WishlistResponseDtoSerializer.descriptor)
            }
            items as List<Any>
        }
    )

    companion object {
        // Items are decoded polymorphically, so every concrete item class must be registered in
        // the format's serializers module.
        val lazySerializers: Array<Lazy<KSerializer<List<Any>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PolymorphicSerializer(Any::class)) }
        )
    }
}
