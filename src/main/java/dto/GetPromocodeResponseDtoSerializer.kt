/*
 * Maps a structure with a single required promocodeId string to GetPromocodeResponseDto and back.
 * The descriptor, childSerializers and both codec methods share index 0 for that key. Decoding
 * uses a one-bit mask to fail when the key never arrives.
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

object GetPromocodeResponseDtoSerializer : GeneratedSerializer<GetPromocodeResponseDto> {
    /**
     * The count 1 must equal the number of addElement calls, and false declares promocodeId
     * required in the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.GetPromocodeResponseDto", this, 1).apply {
        addElement("promocodeId", false)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer
    )


    /**
     * Reads until the decoder returns DECODE_DONE, and any index other than 0 throws
     * UnknownFieldException. A repeated promocodeId key keeps the last value.
     */
    override fun deserialize(decoder: Decoder): GetPromocodeResponseDto = decoder.beginStructure(descriptor).run {
        var promocodeId: String? = null
        var bitMask0 = 0

        var loop = true
        while(loop) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    promocodeId = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        endStructure(descriptor)
        // promocodeId is required
        if ((bitMask0 and 1) != 1) throwMissingFieldException(bitMask0, 1, descriptor)
        // The cast cannot meet null here, because bit 0 is set only right after a string was
        // assigned.
        return@run GetPromocodeResponseDto(
            promocodeId = promocodeId  as String
        )
    }


    override fun serialize(encoder: Encoder, value: GetPromocodeResponseDto) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.promocodeId)
            endStructure(descriptor)
        }
    }


    /**
     * The type has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
