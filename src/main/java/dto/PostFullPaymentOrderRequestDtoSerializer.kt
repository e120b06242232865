/*
 * Maps a full-payment request with an order part and a payment part to
 * PostFullPaymentOrderRequestDto and back, passing each part to its own serializer. The descriptor
 * names the keys orderInfo and paymentInfo, and both deserialize and serialize use index 0 for the
 * order and index 1 for the payment. Decoding refuses to build the object unless both keys were
 * seen.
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
import kotlinx.serialization.internal.throwMissingFieldException

object PostFullPaymentOrderRequestDtoSerializer : GeneratedSerializer<PostFullPaymentOrderRequestDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostFullPaymentOrderRequestDto", this, 2).apply {
        // The key orderInfo feeds the Kotlin property order, so a rename on either side must keep
        // this mapping.
        addElement("orderInfo", false)
        addElement("paymentInfo", false)
    }


    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        OrderRequestDtoSerializer,
        PaymentMethodDtoSerializer
    )


    override fun deserialize(decoder: Decoder): PostFullPaymentOrderRequestDto = decoder.beginStructure(descriptor).run {
        var order: OrderRequestDto? = null
        var paymentInfo: PaymentMethodDto? = null
        var bitMask0 = 0

        var loop = true
        while(loop) {
            when(val elementIndex = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // The previous value is passed in, so if the key repeats, the nested
                    // serializer receives what was already decoded.
                    order = decodeSerializableElement(descriptor, 0, OrderRequestDtoSerializer, order)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    paymentInfo = decodeSerializableElement(descriptor, 1, PaymentMethodDtoSerializer, paymentInfo)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        endStructure(descriptor)
        // both fields are required
        if ((bitMask0 and 3) != 3) throwMissingFieldException(bitMask0, 3, descriptor)
        return@run PostFullPaymentOrderRequestDto(
            order = order  as OrderRequestDto,
            paymentInfo = paymentInfo  as PaymentMethodDto
        )
    }


    override fun serialize(encoder: Encoder, value: PostFullPaymentOrderRequestDto) {
        encoder.beginStructure(descriptor).run {
            // Writes both parts in descriptor order, and neither is skipped.
            encodeSerializableElement(descriptor, 0, OrderRequestDtoSerializer, value.order)
            encodeSerializableElement(descriptor, 1, PaymentMethodDtoSerializer, value.paymentInfo)
            endStructure(descriptor)
        }
    }


    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
