/*
 * Converts a payment reference with a single required string element, id, into an IdDto and back.
 * deserialize reads indices until -1 and throws on any index but 0. It then calls IdDto with a
 * seen flag of 1 when id appeared, or 0 with id left null otherwise. serialize writes id through
 * encodeStringElement with no default check, since the element is not optional.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PurchaseOptionPaymentSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PurchaseOptionRequest.Payment", this, 1).apply {
        addElement("id", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Any {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        // id starts as null, so an absent element reaches the IdDto constructor as null together
        // with seen = 0.
        var id: String? = null
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                id = input.decodeStringElement(descriptor, 0)
                seen = 1
                continue
            }
            reading = 0
        }
        input.endStructure(descriptor)
        return IdDto(seen, id)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val idDto = value as IdDto
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, idDto.id)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
