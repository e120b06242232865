// The plugin-style serializer helpers used here are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import java.time.ZonedDateTime

/**
 * Reads and writes Payment3 as a three-element structure under the serial name above. id is
 * required, while paymentDate and paymentSum may be absent and then decode to null.
 */
public object PaymentSerializer2 : GeneratedSerializer<Payment3> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.PostPaymentOptionLoyaltyResponse.Payment", PaymentSerializer2, 3).apply {
        addElement("id", false)
        addElement("paymentDate", true)
        addElement("paymentSum", true)
    }

    /**
     * Entries are in element-index order. The date serializer comes from Payment3.serializers[1],
     * so Payment3's lazy table and this serializer must agree on index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      (Payment3.serializers[1].value as KSerializer<ZonedDateTime>).nullable,
      DoubleSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): Payment3 {
        val lazySerializers: Array<Lazy<KSerializer<*>>> = Payment3.serializers
        val descriptor: SerialDescriptor = descriptor
        val reader: CompositeDecoder = decoder.beginStructure(descriptor)
        // seenMask records which elements were read: bit 1 for id, 2 for paymentDate, 4 for
        // paymentSum.
        var seenMask: Int
        var reading: Boolean
        var id: Any?
        var paymentDate: Any?
        var paymentSum: Any?
        seenMask = 0
        reading = true
        id = null
        paymentDate = null
        paymentSum = null
        while(reading) {
            // decodeElementIndex returns -1 once the structure has no more elements, which ends
            // the loop. Elements can arrive in any order.
            val index: Int = reader.decodeElementIndex(descriptor)
            when(index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    id = reader.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    // The date serializer is fetched from the lazy table here rather than from
                    // childSerializers(). A null in the input is accepted and stored as null.
                    paymentDate = reader.decodeNullableSerializableElement(descriptor, 1, lazySerializers[1].value as KSerializer<*>, paymentDate)
                    seenMask = seenMask or 2
                }
                2 -> {
                    paymentSum = reader.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer, paymentSum)
                    seenMask = seenMask or 4
                }
                else -> {
                    // Any index outside 0 to 2 from the decoder aborts deserialization.
                    throw UnknownFieldException(index)
                }
            }
        }
        reader.endStructure(descriptor)
        // id is required
        if ((seenMask and 1) != 1) {
            // For input carrying only paymentSum, seenMask is 4, and 4 and 1 is 0, so this throws
            // a MissingFieldException for id.
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        // An absent paymentDate or paymentSum reaches the constructor as null.
        return Payment3(id as String, paymentDate as ZonedDateTime?, paymentSum as Double?)
    }

    override fun serialize(encoder: Encoder, value: Payment3) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // id is always written, since there is no default to skip.
        output.encodeStringElement(descriptor, 0, value.id)
        val paymentDate: ZonedDateTime? = value.paymentDate
        // A null paymentDate is left out unless the format asks to encode defaults, so decoding
        // the output still gives null back.
        if(output.shouldEncodeElementDefault(descriptor, 1) || paymentDate != null) {
            output.encodeNullableSerializableElement(descriptor, 1, Payment3.serializers[1].value as KSerializer<ZonedDateTime>, paymentDate)
        }
        val paymentSum: Double? = value.paymentSum
        if(output.shouldEncodeElementDefault(descriptor, 2) || paymentSum != null) {
            output.encodeNullableSerializableElement(descriptor, 2, DoubleSerializer, paymentSum)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
