/*
 * Serializes BadgeDto, which has one required string element, text, written by hand against
 * kotlinx.serialization's generated-serializer interface. deserialize loops over the element
 * indices the decoder reports and records each one seen in a bit mask. It then passes the mask and
 * the raw value to a BadgeDto constructor. serialize writes text unconditionally.
 */
package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FeeSerializer : GeneratedSerializer<BadgeDto> {
    /**
     * The single element, text, is not optional, so its presence bit is 0x1.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.productcard.data.remote.model.product.ProductV2ItemDto.BadgeDto", this, 1).apply {
            addElement("text", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): BadgeDto {
        var index: Int
        var text: String?
        var i: Int
        decoder.beginStructure(descriptor).run {
            index = 0
            text = null
            i = 1
            // The loop stops only when decodeElementIndex returns -1, meaning end of structure.
            // Any index other than 0 raises UnknownFieldException.
            while (i != 0) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    -1 -> i = 0
                    0 -> {
                        text = decodeStringElement(descriptor, 0)
                        index = index or 0x1
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            endStructure(descriptor)
            // Input without text leaves index at 0 and text null, and both go to BadgeDto as they
            // stand.
            return BadgeDto(index, text)
        }
    }

    override fun serialize(encoder: Encoder, value: BadgeDto) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.text)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
