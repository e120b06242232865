/*
 * Writes and reads PostBnplPaymentResponseDto as a structure of six optional nullable elements:
 * url3ds, threeDS, acquiringCode, paymentAcquiringId, rejectionReasonText and version3ds. threeDS
 * goes through ThreeDSDtoSerializer, and the other five are strings. serialize omits each null
 * element unless the format asks for defaults to be encoded. deserialize accepts any subset,
 * recording the present ones in a bit mask that goes with the six values to the
 * PostBnplPaymentResponseDto constructor. Element order in the descriptor, childSerializers, both
 * loops and the constructor arguments must stay the same.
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
internal object PostBnplPaymentResponseDtoSerializer : GeneratedSerializer<PostBnplPaymentResponseDto> {
    /**
     * Each element is marked optional (true), and index i corresponds to mask bit 1 shl i, from
     * 0x1 for url3ds to 0x20 for version3ds.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostBnplPaymentResponseDto", this, 6).apply {
        addElement("url3ds", true)
        addElement("threeDS", true)
        addElement("acquiringCode", true)
        addElement("paymentAcquiringId", true)
        addElement("rejectionReasonText", true)
        addElement("version3ds", true)
    }
    /**
     * Entries follow descriptor indices, and index 1 is the only non-string entry, a nullable
     * ThreeDSDtoSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val local0 = String.serializer()
        return arrayOf<KSerializer<*>>(
            local0.nullable, ThreeDSDtoSerializer.nullable, local0.nullable, local0.nullable, local0.nullable, local0.nullable
        )
    }
    override fun deserialize(decoder: Decoder):
            PostBnplPaymentResponseDto {
        val serialDesc = descriptor
        var bitMask0 = 0
        var local0: String? = null
        var local1: ThreeDSDto? = null
        var local2: String? = null
        var local3: String? = null
        var local4: String? = null
        var local5: String? = null
        var input = decoder.beginStructure(serialDesc)
        while (true) {
            // -1 means the decoder has no more elements, and an index other than -1 or 0 to 5
            // throws UnknownFieldException.
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> break
                0 -> {
                    // The previous local0 is passed as the old value, so a repeated key overwrites
                    // it; the bit is set even when the decoded value is null.
                    local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(serialDesc, 1, ThreeDSDtoSerializer, local1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    local2 = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), local2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    local3 = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), local3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    local4 = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), local4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    local5 = input.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), local5)
                    bitMask0 = bitMask0 or 0x20
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // For example, input with only url3ds and version3ds gives mask 0x1 or 0x20 = 0x21, with
        // local1 through local4 left null.
        return PostBnplPaymentResponseDto(bitMask0, local0, local1, local2, local3, local4, local5)
    }
    override fun serialize(encoder: Encoder, value: PostBnplPaymentResponseDto) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).apply {
            // A non-null element is always written, and a null one only when
            // shouldEncodeElementDefault reports that the format encodes defaults.
            if (shouldEncodeElementDefault(serialDesc, 0) || value.url3ds != null) encodeNullableSerializableElement(
                serialDesc, 0, String.serializer(), value.url3ds
            )
            if (shouldEncodeElementDefault(serialDesc, 1) || value.threeDS != null) encodeNullableSerializableElement(
                serialDesc, 1, ThreeDSDtoSerializer, value.threeDS
            )
            if (shouldEncodeElementDefault(serialDesc, 2) || value.acquiringCode != null) encodeNullableSerializableElement(
                serialDesc, 2, String.serializer(), value.acquiringCode
            )
            if (shouldEncodeElementDefault(serialDesc, 3) || value.paymentAcquiringId != null) encodeNullableSerializableElement(
                serialDesc, 3, String.serializer(), value.paymentAcquiringId
            )
            if (shouldEncodeElementDefault(serialDesc, 4) || value.rejectionReasonText != null) encodeNullableSerializableElement(
                serialDesc, 4, String.serializer(), value.rejectionReasonText
            )
            if (shouldEncodeElementDefault(serialDesc, 5) || value.version3ds != null) encodeNullableSerializableElement(
                serialDesc, 5, String.serializer(), value.version3ds
            )
            endStructure(serialDesc)
        }
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
