/*
 * Writes and reads PostRegisterPaymentResponseDto with two optional nullable elements:
 * "redirect_url" for redirectUrl and "paymentId" for the Long paymentId. serialize skips a null
 * element unless the format encodes defaults. deserialize records present elements as bits 0x1 and
 * 0x2 and builds the DTO through its secondary constructor, which sets any unseen field to null.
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
internal object PostRegisterPaymentResponseDtoSerializer :
    GeneratedSerializer<PostRegisterPaymentResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.paymentcheckout.data.remote.model.PostRegisterPaymentResponseDto", this, 2
    ).apply {
        // The key "redirect_url" must match the @SerialName on redirectUrl, and index 0 pairs with
        // mask bit 0x1.
        addElement("redirect_url", true)
        addElement("paymentId", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        Long.serializer().nullable
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
    override fun serialize(encoder: Encoder, value: PostRegisterPaymentResponseDto) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).apply {
            if (shouldEncodeElementDefault(serialDesc, 0) || value.redirectUrl != null) encodeNullableSerializableElement(
                serialDesc, 0, String.serializer(), value.redirectUrl
            )
            // A paymentId of 0 is non-null and so is always written.
            if (shouldEncodeElementDefault(serialDesc, 1) || value.paymentId != null) encodeNullableSerializableElement(
                serialDesc, 1, Long.serializer(), value.paymentId
            )
            endStructure(serialDesc)
        }
    }
    override fun deserialize(decoder: Decoder):
            PostRegisterPaymentResponseDto {
        val serialDesc = descriptor
        var bitMask0 = 0
        var local0: String? = null
        var local1: Long? = null
        var input = decoder.beginStructure(serialDesc)
        while (true) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> break
                0 -> {
                    local0 = input.decodeNullableSerializableElement(serialDesc, 0, String.serializer(), local0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    local1 = input.decodeNullableSerializableElement(serialDesc, 1, Long.serializer(), local1)
                    bitMask0 = bitMask0 or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // Arguments go as (mask, paymentId, redirectUrl) to match the constructor's parameter
        // order, not the descriptor order. For example, input {"paymentId":42} gives mask 0x2, so
        // the result has redirectUrl null and paymentId 42.
        return PostRegisterPaymentResponseDto(bitMask0, local1, local0)
    }
}
