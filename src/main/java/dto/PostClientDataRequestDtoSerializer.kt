// UnknownFieldException is only published for generated serializers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PostClientDataRequestDtoSerializer : GeneratedSerializer<PostClientDataRequestDto> {
    /**
     * One required element, order, at index 0; its false flag marks it as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostClientDataRequestDto", this, 1).apply {
         addElement("order", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        OrderRequestDtoSerializer,
    )

    override fun deserialize(decoder: Decoder): PostClientDataRequestDto {
        val at = descriptor
        val decoded = decoder.beginStructure(at)
        // Stays null if order never appears; bits then stays 0 for the constructor to see.
        var slot0: OrderRequestDto? = null
        var bits = 0
        var looping = true
        while (looping) {
            // Loops until -1; any index other than 0 throws UnknownFieldException.
            val index = decoded.decodeElementIndex(at)
            when (index) {
                -1 -> looping = false
                0 -> {
                    // Delegates the nested object to OrderRequestDtoSerializer, passing any value
                    // from an earlier occurrence of the key.
                    slot0 = decoded.decodeSerializableElement(at, 0, OrderRequestDtoSerializer, slot0)
                    bits = bits or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoded.endStructure(at)
        // Input without order arrives here as bits = 0 and a null slot.
        return PostClientDataRequestDto(bits, slot0)
    }

    override fun serialize(encoder: Encoder, value: PostClientDataRequestDto) {
        val at = descriptor
        val b = encoder.beginStructure(at)
        // order is always written, with no default check, since the descriptor marks it required.
        run { b.encodeSerializableElement(at, 0, OrderRequestDtoSerializer, value.order) }
        b.endStructure(at)
    }
}
