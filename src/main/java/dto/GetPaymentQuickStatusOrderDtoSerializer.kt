/*
 * Hand-written kotlinx.serialization serializer for OrderDto2, a structure with a single required
 * Boolean element, retryOrderPayment. The init block builds the descriptor that both deserialize
 * and serialize index into, so element 0 must stay retryOrderPayment in all three places. Decoding
 * loops over element indices and records each read in a seen-bit mask. That mask is checked after
 * endStructure and is also passed to the OrderDto2 constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object GetPaymentQuickStatusOrderDtoSerializer : GeneratedSerializer<OrderDto2> {
    override val descriptor: SerialDescriptor

    init {
        val d = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.GetPaymentQuickStatusResponse.OrderDto", this, 1)
        d.addElement("retryOrderPayment", false)
        descriptor = d
    }

    /**
     * The array position must match the descriptor's element index, so position 0 holds the
     * Boolean serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BooleanSerializer)

    override fun deserialize(decoder: Decoder): OrderDto2 {
        val c2 = decoder.beginStructure(descriptor)
        var p0 = false
        var flag = true
        val bitMask = 0
        var i = 0
        while (flag) {
            val index = c2.decodeElementIndex(descriptor)
            // -1 means the decoder has no more elements, and any index other than 0 is rejected.
            if (index != -1) {
                if (index != 0) throw UnknownFieldException(index)
                p0 = c2.decodeBooleanElement(descriptor, 0)
                i = bitMask or 1
            } else {
                flag = false
            }
        }
        c2.endStructure(descriptor)
        // Throws when a required element was not read.
        if ((i and 1) != 1) throwMissingFieldException(i, 1, descriptor)
        // The mask is passed along with the value, and for a valid object it is 1 at this point.
        return OrderDto2(i, p0)

    }

    override fun serialize(encoder: Encoder, value: OrderDto2) {
        val o = value
        val c2 = encoder.beginStructure(descriptor)
        c2.encodeBooleanElement(descriptor, 0, o.retryOrderPayment)
        c2.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
