/*
 * Maps a one-field structure with the key id to ClientInfoDto2 and back. The descriptor fixes the
 * element names and order, childSerializers lists their serializers in that same order, and
 * deserialize and serialize both address elements by those indices. Reading records each key it
 * sees in a bitmask, so input without id fails before any object is built.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ClientInfoDtoSerializer : GeneratedSerializer<ClientInfoDto2> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostClientsResponseDto.ClientInfoDto", this, 1).apply {
        addElement("id", false)
    }


    /**
     * The order must match the descriptor: index 0, id, is a String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer
    )


    /**
     * Reads element indices from the decoder until DECODE_DONE, and bit 0 records that id arrived.
     * Input with no id leaves the mask at 0, and 0 and 1 is 0, not 1, so the missing-field error
     * names id. A repeated id key overwrites the earlier value.
     */
    override fun deserialize(decoder: Decoder): ClientInfoDto2 = decoder.beginStructure(descriptor).run {
        var id: String? = null
        var bitMask0 = 0

        var loop = true
        while(loop) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    id = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        endStructure(descriptor)
        // id is required
        if ((bitMask0 and 1) != 1) throwMissingFieldException(bitMask0, 1, descriptor)
        return@run ClientInfoDto2(
            id = id  as String
        )
    }


    override fun serialize(encoder: Encoder, value: ClientInfoDto2) {
        encoder.beginStructure(descriptor).run {
            // The id is always written, since there is no default to leave out.
            encodeStringElement(descriptor, 0, value.id)
            endStructure(descriptor)
        }
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
