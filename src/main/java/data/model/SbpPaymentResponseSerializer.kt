/*
 * Converts SbpPaymentResponse to and from a structure with one required element, payment, whose
 * contents are handled by PaymentSbpDto2.serializer(). Serialization hands the nested value to
 * that serializer at index 0. Deserialization reads elements until the end marker, rejects any
 * other index, and throws a missing-field error if payment never appeared.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@PublishedApi
internal object SbpPaymentResponseSerializer : GeneratedSerializer<SbpPaymentResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.network.dto.SbpPaymentResponse",
            this,
            1,
        ).also {
            it.addElement("payment", isOptional = false)
        }

    /**
     * The single child serializer matches the descriptor's only element, index 0, and is the same
     * one used for encoding and decoding.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(PaymentSbpDto2.serializer())

    override fun serialize(
        encoder: Encoder,
        value: SbpPaymentResponse,
    ) {
        val structuredEncoder = encoder.beginStructure(descriptor)
        structuredEncoder.encodeSerializableElement(descriptor, 0, PaymentSbpDto2.serializer(), value.payment)

        structuredEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SbpPaymentResponse {
        var payment: PaymentSbpDto2? = null
        var seen = 0

        val structuredDecoder = decoder.beginStructure(descriptor)

        keepDecoding@ while (true) {
            when (val index = structuredDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@keepDecoding
                0 -> {
                    // The current payment is passed as the previous value; seen is set to 1 rather
                    // than or-ed because there is only one element.
                    payment = structuredDecoder.decodeSerializableElement(descriptor, 0, PaymentSbpDto2.serializer(), payment)
                    seen = 1
                }

                else -> throw UnknownFieldException(index)
            }
        }

        structuredDecoder.endStructure(descriptor)
        // After this check, payment!! below holds a value, because decodeSerializableElement with
        // a non-nullable serializer returns a non-null result.
        if (seen != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SbpPaymentResponse(
            payment = payment!!,
        )
    }

    /**
     * Empty because SbpPaymentResponse takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
