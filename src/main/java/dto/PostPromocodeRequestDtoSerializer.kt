/*
 * Converts PostPromocodeRequestDto to and from a structure of two required elements, clientId as a
 * Long and promocodeName as a string. Decoding reads them in any order and leaves the
 * required-field check to the DTO's seen-mask constructor. Encoding writes both elements
 * unconditionally.
 */
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object PostPromocodeRequestDtoSerializer : GeneratedSerializer<PostPromocodeRequestDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPromocodeRequestDto", this, 2).apply {
        addElement("clientId", false)
        addElement("promocodeName", false)
    }

    override fun deserialize(decoder: Decoder): PostPromocodeRequestDto {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var reading: Boolean
        var clientId: Long
        var seen: Int
        // Bits of seen are 1 for clientId and 2 for promocodeName; only seen = 3 lets the
        // constructor succeed.
        seen = 0
        reading = true
        clientId = 0L
        // promocodeName is kept nullable so that a missing value can reach the constructor, which
        // reports it as a missing field.
        var promocodeName: String?
        promocodeName = null
        while(reading) {
            var index = composite.decodeElementIndex(descriptor)
            when (index){
                -1 -> reading = false
                0 -> {
                    clientId = composite.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // decodeStringElement returns a non-null String, so once bit 2 is set
                    // promocodeName is never null.
                    promocodeName = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Arguments follow the secondary constructor's order, with promocodeName first rather than
        // the primary constructor's order.
        return PostPromocodeRequestDto(promocodeName, seen, clientId)
    }

    override fun serialize(encoder: Encoder, value: PostPromocodeRequestDto) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, value.clientId)
        // No null or default check is needed here, because both properties are non-null and
        // required.
        composite.encodeStringElement(descriptor, 1, value.promocodeName)
        composite.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Long.serializer(), String.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
