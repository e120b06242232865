/*
 * Writes and reads PostPaymentRegistrationStatusResponseDto as a structure of four optional
 * nullable elements: two strings, a Boolean, and a scoring object handled by ScoringDtoSerializer.
 * serialize leaves out null elements unless the format encodes defaults. deserialize gathers
 * whichever elements arrive, builds the presence mask described on descriptor, and passes it with
 * the four values to the PostPaymentRegistrationStatusResponseDto constructor. Indices in the
 * descriptor, childSerializers, both loops and the constructor call must keep the same order.
 */
package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object PostPaymentRegistrationStatusResponseDtoSerializer : GeneratedSerializer<PostPaymentRegistrationStatusResponseDto> {
    /**
     * All four elements are optional. Index i maps to bit 1 shl i: 0x1 "redirectUrl", 0x2
     * "rejectionReasonText", 0x4 "retryOrderPayment", 0x8 "scoring".
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentRegistrationStatusResponseDto", this, 4).apply {
        addElement("redirectUrl", true)
        addElement("rejectionReasonText", true)
        addElement("retryOrderPayment", true)
        addElement("scoring", true)
    }
    /**
     * One String serializer instance backs both string entries at indices 0 and 1, while index 2
     * uses Boolean and index 3 uses ScoringDtoSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val local0 = String.serializer()
        return arrayOf<KSerializer<*>>(
            local0.nullable, local0.nullable, Boolean.serializer().nullable, ScoringDtoSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder):
            PostPaymentRegistrationStatusResponseDto {
        val serialDesc = descriptor
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: Boolean? = null
        var local3: ScoringDto2? = null

        var input = decoder.beginStructure(serialDesc)
        while (true) {
            // The loop ends at -1, and an index other than 0 to 3 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), local1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    // A null value still sets bit 0x4, so the mask tracks presence rather than
                    // non-null values.
                    local2 = input.decodeNullableSerializableElement(serialDesc, 2, Boolean.serializer(), local2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(serialDesc, 3, ScoringDtoSerializer, local3)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // For example, input with only redirectUrl and scoring yields mask 0x1 or 0x8 = 0x9, with
        // local1 and local2 null.
        return PostPaymentRegistrationStatusResponseDto(bitMask0, local0, local1, local2, local3)
    }
    override fun serialize(encoder: Encoder, value: PostPaymentRegistrationStatusResponseDto) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).apply {
            if (shouldEncodeElementDefault(serialDesc, 0) || value.redirectUrl != null) encodeNullableSerializableElement(
                serialDesc, 0, String.serializer(), value.redirectUrl
            )
            if (shouldEncodeElementDefault(serialDesc, 1) || value.rejectionReasonText != null) encodeNullableSerializableElement(
                serialDesc, 1, String.serializer(), value.rejectionReasonText
            )
            // retryOrderPayment is written whenever it is non-null, so false is still emitted;
            // null is written only if shouldEncodeElementDefault says so.
            if (shouldEncodeElementDefault(serialDesc, 2) || value.retryOrderPayment != null) encodeNullableSerializableElement(
                serialDesc, 2, Boolean.serializer(), value.retryOrderPayment
            )
            if (shouldEncodeElementDefault(serialDesc, 3) || value.scoring != null) encodeNullableSerializableElement(
                serialDesc, 3, ScoringDtoSerializer, value.scoring
            )
            endStructure(serialDesc)
        }
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
