/*
 * Reads and writes Refund as three required elements: a date encoded through slot 0 of
 * Refund.fieldSerializers, and two Double amounts. Decoding collects the values and a presence
 * mask, then passes both to a Refund constructor that decides what missing elements mean. Encoding
 * writes all three every time.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import java.time.ZonedDateTime
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RefundSerializer : GeneratedSerializer<Refund> {
    /**
     * All three elements are marked not optional; indices 0 to 2 here must match childSerializers,
     * the when branches and the mask bits.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.Refund", this, 3).apply {
        addElement("refundDate", false)
        addElement("totalRefundedAmount", false)
        addElement("totalRefundedAmountCredit", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Refund.fieldSerializers[0].value as KSerializer<*>,
        DoubleSerializer,
        DoubleSerializer
    )

    override fun deserialize(decoder: Decoder): Refund {
        val _descriptor = descriptor
        val input = decoder.beginStructure(_descriptor)
        val serializers = Refund.fieldSerializers

        var mask = 0
        var refundDate: ZonedDateTime? = null
        // The amounts start at 0.0 because Double locals cannot be null, so a value of 0.0 alone
        // does not show whether the element was read; the mask does.
        var totalRefundedAmount = 0.0
        var totalRefundedAmountCredit = 0.0
        var reading = true
        while (reading) {
            when (val index = input.decodeElementIndex(_descriptor)) {
                -1 -> reading = false
                0 -> {
                    // The cast means slot 0 must yield a ZonedDateTime. The previous refundDate is
                    // passed so the format can merge a repeated key.
                    refundDate = input.decodeSerializableElement(_descriptor, 0, serializers[0].value as KSerializer<*>, refundDate) as ZonedDateTime
                    mask = mask or 1
                }
                1 -> {
                    totalRefundedAmount = input.decodeDoubleElement(_descriptor, 1)
                    mask = mask or 2
                }
                2 -> {
                    totalRefundedAmountCredit = input.decodeDoubleElement(_descriptor, 2)
                    mask = mask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(_descriptor)
        return Refund(mask, refundDate, totalRefundedAmount, totalRefundedAmountCredit)
    }

    override fun serialize(encoder: Encoder, value: Refund) {
        val _descriptor = descriptor
        val out = encoder.beginStructure(_descriptor)

        // Slot 0's serializer is cast to KSerializer<Any> so that it accepts the date without a
        // compile-time type check.
        out.encodeSerializableElement(_descriptor, 0, Refund.fieldSerializers[0].value as KSerializer<Any>, value.date)
        out.encodeDoubleElement(_descriptor, 1, value.amount)
        out.encodeDoubleElement(_descriptor, 2, value.totalRefundedAmountCredit)
        out.endStructure(_descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
