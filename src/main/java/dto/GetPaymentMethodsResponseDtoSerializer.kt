/*
 * Converts GetPaymentMethodsResponseDto to and from its serialized form, with two elements, bnpl
 * and fullPayment, both optional and nullable. The descriptor fixes their indices at 0 and 1, and
 * serialize and deserialize use these indices for writing, for reading and for the presence mask.
 * On reading, the loop records each element it meets as a bit and hands the mask and the decoded
 * values to the DTO's mask-taking constructor.
 */
package dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

object GetPaymentMethodsResponseDtoSerializer : KSerializer<GetPaymentMethodsResponseDto> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.GetPaymentMethodsResponseDto") {
            element(
                "bnpl",
                BnplDto.serializer().nullable.descriptor,
                isOptional = true
            )
            element(
                "fullPayment",
                FullPaymentDto.serializer().nullable.descriptor,
                isOptional = true
            )
        }

    override fun serialize(encoder: Encoder, value: GetPaymentMethodsResponseDto) {
        encoder.encodeStructure(descriptor) {
            // A null field is skipped unless the format asks for defaults to be encoded, so a
            // response with only fullPayment set is written with just that key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.bnpl != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 0,
                    BnplDto.serializer(),
                    value.bnpl
                )
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.fullPayment != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    index = 1,
                    FullPaymentDto.serializer(),
                    value.fullPayment
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): GetPaymentMethodsResponseDto {
        val serialComposite = decoder.beginStructure(descriptor)
        var bnplDto: BnplDto? = null
        var fullPaymentDto: FullPaymentDto? = null
        // one bit per element that has been read
        var bitMasks = 0
        // Reads elements in whatever order the input gives them until DECODE_DONE; an absent
        // element keeps its null start value.
        loop@ while (true) {
            val elementIndex = serialComposite.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Bit 0 is set even when the input holds an explicit null, so the mask tells
                    // an absent key apart from a null one; for example, input with only
                    // fullPayment gives mask 2.
                    bitMasks = bitMasks or 1
                    bnplDto = serialComposite.decodeNullableSerializableElement(
                        descriptor,
                        index = elementIndex,
                        BnplDto.serializer(),
                        bnplDto
                    )
                }
                1 -> {
                    bitMasks = bitMasks or 2
                    fullPaymentDto = serialComposite.decodeNullableSerializableElement(
                        descriptor,
                        index = elementIndex,
                        FullPaymentDto.serializer(),
                        fullPaymentDto
                    )
                }
                else -> {
                    // Any index other than 0, 1 or DECODE_DONE is outside the descriptor and ends
                    // decoding with an exception.
                    throw SerializationException("Unknown index $elementIndex")
                }
            }
        }
        serialComposite.endStructure(descriptor)
        return GetPaymentMethodsResponseDto(bitMasks, bnplDto, fullPaymentDto)
    }
}
