/*
 * Serializer for OrderItem with five elements at indices 0 to 4: paymentNumber, paymentType,
 * paymentDate, paymentSum and paymentDiscountedAmount. paymentDate goes through
 * MskDateTimeSerializer, and the others use the built-in Int, String and Double serializers,
 * nullable where the property is nullable. Deserialize sets one mask bit per element read (1, 2,
 * 4, 8 and 16) and requires bits 2 and 8, so only paymentType and paymentSum must be present.
 * Serialize always writes those two and skips the nullable ones when they are null, unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlin.time.Instant
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import payment.serialization.MskDateTimeSerializer

object PaymentScheduleDtoSerializer : GeneratedSerializer<OrderItem> {
    override val descriptor: SerialDescriptor

    init {
        // true marks elements that may be absent, and any absent element stays null in the result.
        val d = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostPaymentScheduleAllResponseDto.PaymentScheduleDto", this, 5)
        d.addElement("paymentNumber", true)
        d.addElement("paymentType", false)
        d.addElement("paymentDate", true)
        d.addElement("paymentSum", false)
        d.addElement("paymentDiscountedAmount", true)
        descriptor = d
    }
    /**
     * The array positions match descriptor indices 0 to 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer.nullable, StringSerializer,
            MskDateTimeSerializer.nullable,
            DoubleSerializer,
            DoubleSerializer.nullable)

    override fun deserialize(decoder: Decoder): OrderItem {
        val c = decoder.beginStructure(descriptor)
        var flag = true
        var i = 0
        var p0tmp = null as Int?
        var p2tmp = null as Instant?
        var p4tmp = null as Double?
        var num = 0.0
        var p0: Int? = null
        var p2: Instant? = null
        var p4 = null as Double?
        var p1: String? = null
        while (flag) {
            val index = c.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) throw UnknownFieldException(index)
                                // Every branch copies p2tmp into p2, so the paymentDate value is
                                // current whichever element comes last.
                                p2 = p2tmp
                                p4tmp = c.decodeNullableSerializableElement(descriptor, 4, DoubleSerializer, p4tmp)
                                p4 = p4tmp
                                i = i or 16
                            } else {
                                p2 = p2tmp
                                num = c.decodeDoubleElement(descriptor, 3)
                                i = i or 8
                            }
                        } else {
                            // The earlier paymentDate, if any, is passed as the previous value in
                            // case the key repeats.
                            p2tmp = c.decodeNullableSerializableElement(descriptor, 2, MskDateTimeSerializer, p2tmp)
                            p2 = p2tmp
                            i = i or 4
                        }
                    } else {
                        p2 = p2tmp
                        p1 = c.decodeStringElement(descriptor, 1)
                        i = i or 2
                    }
                } else {
                    p2 = p2tmp
                    p0tmp = c.decodeNullableSerializableElement(descriptor, 0, IntSerializer, p0tmp)
                    p0 = p0tmp
                    i = i or 1
                }
            } else {
                flag = false
                p2 = p2tmp
                p0 = p0tmp
            }
        }
        c.endStructure(descriptor)
        // Throws when a required element was not read.
        if ((i and 10) != 10) throwMissingFieldException(i, 10, descriptor)
        // p1!! cannot fail after the check, because bit 2 is set only after paymentType was
        // decoded.
        return OrderItem(p0, p1!!, p2, num, p4)
    }
    override fun serialize(encoder: Encoder, value: OrderItem) {
        val t = value
        val c2 = encoder.beginStructure(descriptor)
        // A null optional element is omitted unless shouldEncodeElementDefault asks for defaults,
        // while a present value is always written.
        var x = c2.shouldEncodeElementDefault(descriptor, 0)
        val p = t.paymentNumber
        if (x || p != null) {
            c2.encodeNullableSerializableElement(descriptor, 0, IntSerializer, p)
        }
        c2.encodeStringElement(descriptor, 1, t.paymentType)
        x = c2.shouldEncodeElementDefault(descriptor, 2)
        val p2 = t.paymentDate
        if (x || p2 != null) {
            c2.encodeNullableSerializableElement(descriptor, 2, MskDateTimeSerializer, p2)
        }
        c2.encodeDoubleElement(descriptor, 3, t.paymentSum)
        x = c2.shouldEncodeElementDefault(descriptor, 4)
        val p4 = t.paymentDiscountedAmount
        if (x || p4 != null) {
            c2.encodeNullableSerializableElement(descriptor, 4, DoubleSerializer, p4)
        }
        c2.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
