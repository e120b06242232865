/*
 * Holds two required flags and an optional payment-method list, built by BnplDtoSerializer through
 * the bitmask constructor: seen = 3 leaves the list empty, while seen = 5 lacks bit 2 and throws
 * the missing-field exception.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BnplDtoSerializer::class)
data class BnplDto(
    val isChosen: Boolean,
    val isRecurrentAllowed: Boolean,
    val paymentMethods: List<MethodDto> = emptyList()
) {
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        isChosen: Boolean,
        isRecurrentAllowed: Boolean,
        paymentMethods: List<MethodDto>?,
    ) : this(isChosen, isRecurrentAllowed, if ((seen and 4) == 0) emptyList() else paymentMethods!!) {
        // isChosen and isRecurrentAllowed are required
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, BnplDtoSerializer.descriptor)
        }
    }

    /**
     * Indexed like the descriptor's elements; entry 2 builds the list serializer on first use, and
     * the serializer reads it both when decoding and when encoding.
     */
    companion object {
        // element serializers by index; only paymentMethods needs one, created lazily
        @JvmField
        val serializers: Array<Lazy<KSerializer<List<MethodDto>>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(MethodDto.serializer()) }
        )
    }

}
