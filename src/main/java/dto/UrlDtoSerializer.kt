/*
 * Maps a structure with two required string keys, urlCode and url, to UrlDto and back. The
 * descriptor fixes urlCode at index 0 and url at index 1, and childSerializers, deserialize and
 * serialize all rely on that order. Decoding records each key in a bitmask and builds UrlDto only
 * once both bits are set.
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

object UrlDtoSerializer : GeneratedSerializer<UrlDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleAllResponseDto.UrlDto", this, 2).apply {
        addElement("urlCode", false)
        addElement("url", false)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )


    /**
     * Reading follows whatever key order the input has. The when dispatches on the index, not on
     * position, so url before urlCode decodes the same.
     */
    override fun deserialize(decoder: Decoder): UrlDto = decoder.beginStructure(descriptor).run {
        var urlCode: String? = null
        var url: String? = null
        var bitMask0 = 0

        var loop = true
        while(loop) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    urlCode = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    url = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        endStructure(descriptor)
        // both fields are required
        if ((bitMask0 and 3) != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return@run UrlDto(
            urlCode = urlCode  as String,
            url = url  as String
        )
    }


    override fun serialize(encoder: Encoder, value: UrlDto) {
        encoder.beginStructure(descriptor).run {
            // Writes urlCode then url in index order, and neither is optional, so both always
            // appear.
            encodeStringElement(descriptor, 0, value.urlCode)
            encodeStringElement(descriptor, 1, value.url)
            endStructure(descriptor)
        }
    }


    /**
     * UrlDto has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
