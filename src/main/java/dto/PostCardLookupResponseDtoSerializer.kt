/*
 * Converts PostCardLookupResponseDto to and from its serialized form as three string elements:
 * name, backgroundColor and logoMini. None is marked optional, so the descriptor expects all
 * three, and serialize always writes each of them in index order. deserialize gathers them in any
 * input order and tracks which arrived in a bit mask. It then passes the mask and the
 * possibly-null strings to the DTO's mask-taking constructor.
 */
package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

internal object PostCardLookupResponseDtoSerializer : KSerializer<PostCardLookupResponseDto> {
    override val descriptor = buildClassSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostCardLookupResponseDto") {
        element<String>("name")
        element<String>("backgroundColor")
        element<String>("logoMini")
    }

    override fun serialize(encoder: Encoder, value: PostCardLookupResponseDto) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.name)
            encodeStringElement(descriptor, 1, value.backgroundColor)
            encodeStringElement(descriptor, 2, value.logoMini)
        }
    }

    override fun deserialize(decoder: Decoder): PostCardLookupResponseDto {
        val serialComposite = decoder.beginStructure(descriptor)
        var name: String? = null
        var backgroundColor: String? = null
        var logoMini: String? = null
        // one bit per element that has been read
        var bitMasks = 0
        // Each element sets its own bit, 1, 2 or 4; a full response yields 7, while one lacking
        // logoMini yields 3 and leaves logoMini null.
        loop@ while(true) {
            val elementIndex = serialComposite.decodeElementIndex(descriptor)
            when(elementIndex) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    bitMasks = bitMasks or 1
                    name = serialComposite.decodeStringElement(descriptor, elementIndex)
                }
                1 -> {
                    bitMasks = bitMasks or 2
                    backgroundColor = serialComposite.decodeStringElement(descriptor, elementIndex)
                }
                2 -> {
                    bitMasks = bitMasks or 4
                    logoMini = serialComposite.decodeStringElement(descriptor, elementIndex)
                }
                else -> {
                    // Indices outside 0 to 2 cannot match the descriptor and abort decoding.
                    throw SerializationException("Unknown index $elementIndex")
                }
            }
        }
        serialComposite.endStructure(descriptor)
        // The mask is handed over here without any check; whether missing strings are rejected
        // depends on the constructor it reaches.
        return PostCardLookupResponseDto(bitMasks, name, backgroundColor, logoMini)
    }
}
