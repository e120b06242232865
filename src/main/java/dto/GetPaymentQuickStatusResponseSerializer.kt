/*
 * Serializer for PaymentStatusResponse with two elements: a required payment, read by
 * PaymentDtoSerializer, and an optional, nullable order, read by
 * GetPaymentQuickStatusOrderDtoSerializer. The descriptor's element order, childSerializers and
 * the index branches in deserialize and serialize all have to agree. Mask bit 1 marks payment and
 * bit 2 marks order. Only bit 1 is checked, so a document without order yields a null order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object GetPaymentQuickStatusResponseSerializer : GeneratedSerializer<PaymentStatusResponse> {
    override val descriptor: SerialDescriptor

    init {
        val d = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.GetPaymentQuickStatusResponse", this, 2)
        d.addElement("payment", false)
        // true marks order as optional, so a missing key is not an error and the property stays
        // null.
        d.addElement("order", true)
        descriptor = d
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        PaymentDtoSerializer, GetPaymentQuickStatusOrderDtoSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): PaymentStatusResponse {
        var bitMask = 0
        var p0: PaymentDto? = null
        var p1: OrderDto2? = null
        val c = decoder.beginStructure(descriptor)
        var flag = true
        // p1tmp carries the latest decoded order across loop passes, and each branch and the loop
        // exit resync p1 from it.
        var p1tmp = null as OrderDto2?
        while (flag) {
            val index = c.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) throw UnknownFieldException(index)
                    p1 = p1tmp
                    // The earlier order is passed as the previous value, which the decoder can use
                    // when the key repeats.
                    p1tmp = c.decodeNullableSerializableElement(descriptor, 1, GetPaymentQuickStatusOrderDtoSerializer, p1)
                    bitMask = bitMask or 2
                } else {
                    p1 = p1tmp
                    p0 = c.decodeSerializableElement(descriptor, 0, PaymentDtoSerializer, p0)
                    p1tmp = p1
                    bitMask = bitMask or 1
                }
            } else {
                flag = false
                p1 = p1tmp
            }
        }
        c.endStructure(descriptor)
        // Throws when a required element was not read.
        if ((bitMask and 1) != 1) throwMissingFieldException(bitMask, 1, descriptor)
        // p0 cannot be null here, because the mask check above throws if payment was never read.
        return PaymentStatusResponse(p0!!, p1)
    }

    override fun serialize(encoder: Encoder, value: PaymentStatusResponse) {
        val s = value
        val c = encoder.beginStructure(descriptor)
        c.encodeSerializableElement(descriptor, 0, PaymentDtoSerializer, s.payment)
        val x = c.shouldEncodeElementDefault(descriptor, 1)
        val p = s.order
        // A null order is skipped unless the format asks for default values to be written, while a
        // non-null order is always written.
        if (x || p != null) {
            c.encodeNullableSerializableElement(descriptor, 1, GetPaymentQuickStatusOrderDtoSerializer, p)
        }
        c.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
