/*
 * Maps a structure with one required string key, statusCode, to PaymentDto and back. The
 * descriptor, childSerializers, deserialize and serialize all address statusCode as element 0, and
 * decoding marks its arrival in a one-bit mask.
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

object PaymentDtoSerializer : GeneratedSerializer<PaymentDto> {
    /**
     * The serial name passed here does not match PaymentDto's own package or name, and formats
     * that report or match descriptor names see this string.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.GetPaymentQuickStatusResponse.PaymentDto", this, 1).apply {
        addElement("statusCode", false)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer
    )


    /**
     * For an empty object the loop ends at once with the mask at 0. Since 0 and 1 is 0,
     * throwMissingFieldException reports statusCode before any PaymentDto is built.
     */
    override fun deserialize(decoder: Decoder): PaymentDto = decoder.beginStructure(descriptor).run {
        var statusCode: String? = null
        var bitMask0 = 0

        var loop = true
        while(loop) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    statusCode = decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        endStructure(descriptor)
        // statusCode is required
        if ((bitMask0 and 1) != 1) throwMissingFieldException(bitMask0, 1, descriptor)
        return@run PaymentDto(
            statusCode = statusCode  as String
        )
    }


    override fun serialize(encoder: Encoder, value: PaymentDto) {
        encoder.beginStructure(descriptor).run {
            // statusCode is always written, as it has no default to skip.
            encodeStringElement(descriptor, 0, value.statusCode)
            endStructure(descriptor)
        }
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
