/*
 * Converts Payment to and from a structure of 15 named elements. The descriptor fixes each
 * element's name, its index and whether it is optional. Deserialize decodes whichever indices the
 * decoder reports into one local per element and sets bit (1 shl index) for each one it reads,
 * then passes the mask and all locals to the Payment constructor. Serialize always writes the
 * required elements, but writes an optional element only when it differs from its default or when
 * the format asks for defaults. The serial names, the childSerializers order and the bit values
 * all depend on the same indices 0 to 14.
 */
package data.model

import app.serialization5.ZonedDateTimeSerializer
import java.time.ZonedDateTime

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PaymentSerializer: GeneratedSerializer<Payment> {
	/**
	 * Adding, removing or reordering an element here shifts the indices and bits that deserialize
	 * and serialize rely on.
	 */
	override val descriptor: SerialDescriptor =
        object : PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetOrderDetailsResponse.Payment", PaymentSerializer, 15) {
            init {
                addElement("paymentId")
                addElement("paymentNumber", isOptional = true)
                addElement("parentNumber", isOptional = true)
                addElement("paymentAmount")
                addElement("paymentDiscountedAmount", isOptional = true)
                addElement("statusCode", isOptional = true)
                addElement("paymentType")
                // This element is filled from the property paymentDatePlan in serialize, so the
                // key name and the property name differ. The same is true of
                // earlyRepaymentPossible and isEarlyRepaymentPossible.
                addElement("paymentDate")
                addElement("paymentDateFact", isOptional = true)
                addElement("isOverdue", isOptional = true)
                addElement("isAggregated", isOptional = true)
                addElement("reason", isOptional = true)
                addElement("earlyRepaymentPossible", isOptional = true)
                addElement("isSbpPossible", isOptional = true)
                addElement("isSbpPriority", isOptional = true)
            }
        }

	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}

	/**
	 * The entries follow descriptor index order. For example, index 7 is the required
	 * ZonedDateTimeSerializer and index 8 is its nullable form for paymentDateFact.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer(), Int.serializer().nullable, Double.serializer(), Double.serializer().nullable, String.serializer().nullable, String.serializer(), ZonedDateTimeSerializer, ZonedDateTimeSerializer.nullable, Boolean.serializer(), Boolean.serializer(), String.serializer().nullable, Boolean.serializer(), Boolean.serializer(), Boolean.serializer())

	override fun deserialize(decoder: Decoder): Payment {
		val descriptor = descriptor
		val dec = decoder.beginStructure(descriptor)
		// Each decoded element sets its bit. For example, input holding only paymentId,
		// paymentAmount, paymentType and paymentDate gives 0x1 or 0x8 or 0x40 or 0x80 = 0xC9.
		var bitMask0 = 0
		var local0: String? = null
		// Primitive locals start at their type's zero. The mask tells the constructor whether a
		// value was actually read or is still this placeholder.
		var local1: Int = 0
		var local2: Int? = null
		var local3: Double = 0.0
		var local4: Double? = null
		var local5: String? = null
		var local6: String? = null
		var local7: ZonedDateTime? = null
		var local8: ZonedDateTime? = null
		var local9: Boolean = false
		var local10: Boolean = false
		var local11: String? = null
		var local12: Boolean = false
		var local13: Boolean = false
		var local14: Boolean = false
		loop@ while (true) {
			// Indices arrive in input order, not 0 to 14 order, so each branch fills only its own
			// slot. DECODE_DONE ends the object, and an index outside 0 to 14 throws
			// UnknownFieldException.
			val index = dec.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.DECODE_DONE -> break@loop
				0 -> {
					local0 = dec.decodeStringElement(descriptor, index)
					bitMask0 = bitMask0 or 0x1
				}
				1 -> {
					local1 = dec.decodeIntElement(descriptor, index)
					bitMask0 = bitMask0 or 0x2
				}
				2 -> {
					// Nullable elements use decodeNullableSerializableElement, so an explicit null
					// is accepted and still sets the element's bit.
					local2 = dec.decodeNullableSerializableElement(descriptor, index, Int.serializer(), local2)
					bitMask0 = bitMask0 or 0x4
				}
				3 -> {
					local3 = dec.decodeDoubleElement(descriptor, index)
					bitMask0 = bitMask0 or 0x8
				}
				4 -> {
					local4 = dec.decodeNullableSerializableElement(descriptor, index, Double.serializer(), local4)
					bitMask0 = bitMask0 or 0x10
				}
				5 -> {
					local5 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), local5)
					bitMask0 = bitMask0 or 0x20
				}
				6 -> {
					local6 = dec.decodeStringElement(descriptor, index)
					bitMask0 = bitMask0 or 0x40
				}
				7 -> {
					local7 = dec.decodeSerializableElement(descriptor, index, ZonedDateTimeSerializer, local7)
					bitMask0 = bitMask0 or 0x80
				}
				8 -> {
					local8 = dec.decodeNullableSerializableElement(descriptor, index, ZonedDateTimeSerializer, local8)
					bitMask0 = bitMask0 or 0x100
				}
				9 -> {
					local9 = dec.decodeBooleanElement(descriptor, index)
					bitMask0 = bitMask0 or 0x200
				}
				10 -> {
					local10 = dec.decodeBooleanElement(descriptor, index)
					bitMask0 = bitMask0 or 0x400
				}
				11 -> {
					local11 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), local11)
					bitMask0 = bitMask0 or 0x800
				}
				12 -> {
					local12 = dec.decodeBooleanElement(descriptor, index)
					bitMask0 = bitMask0 or 0x1000
				}
				13 -> {
					local13 = dec.decodeBooleanElement(descriptor, index)
					bitMask0 = bitMask0 or 0x2000
				}
				14 -> {
					local14 = dec.decodeBooleanElement(descriptor, index)
					bitMask0 = bitMask0 or 0x4000
				}
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// The arguments after the mask follow descriptor index order, local0 through local14.
		return Payment(bitMask0, local0, local1, local2, local3, local4, local5, local6, local7, local8, local9, local10, local11, local12, local13, local14)
	}

	override fun serialize(encoder: Encoder, value: Payment) {
		val output = encoder.beginStructure(descriptor)
		val obj = value
		// Optional elements are written only when they differ from their defaults
		output.encodeStringElement(descriptor, 0, obj.paymentId)
		// paymentNumber is skipped when it equals -1, unless shouldEncodeElementDefault returns
		// true, for example when a Json instance has encodeDefaults on. A value of 3 is always
		// written.
		if (output.shouldEncodeElementDefault(descriptor, 1) || obj.paymentNumber != -1) output.encodeIntElement(descriptor, 1, obj.paymentNumber)
		if (output.shouldEncodeElementDefault(descriptor, 2) || obj.parentNumber != null) output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), obj.parentNumber)
		// paymentAmount, like paymentId, paymentType and paymentDate, is required and is written
		// without any check.
		output.encodeDoubleElement(descriptor, 3, obj.paymentAmount)
		if (output.shouldEncodeElementDefault(descriptor, 4) || obj.paymentDiscountedAmount != null) output.encodeNullableSerializableElement(descriptor, 4, Double.serializer(), obj.paymentDiscountedAmount)
		if (output.shouldEncodeElementDefault(descriptor, 5) || obj.statusCode != null) output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), obj.statusCode)
		output.encodeStringElement(descriptor, 6, obj.paymentType)
		output.encodeSerializableElement(descriptor, 7, ZonedDateTimeSerializer, obj.paymentDatePlan)
		if (output.shouldEncodeElementDefault(descriptor, 8) || obj.paymentDateFact != null) output.encodeNullableSerializableElement(descriptor, 8, ZonedDateTimeSerializer, obj.paymentDateFact)
		// isOverdue, isAggregated, isEarlyRepaymentPossible and isSbpPossible are written only
		// when true, because false is treated as their default.
		if (output.shouldEncodeElementDefault(descriptor, 9) || obj.isOverdue) output.encodeBooleanElement(descriptor, 9, obj.isOverdue)
		if (output.shouldEncodeElementDefault(descriptor, 10) || obj.isAggregated) output.encodeBooleanElement(descriptor, 10, obj.isAggregated)
		if (output.shouldEncodeElementDefault(descriptor, 11) || obj.reason != null) output.encodeNullableSerializableElement(descriptor, 11, String.serializer(), obj.reason)
		if (output.shouldEncodeElementDefault(descriptor, 12) || obj.isEarlyRepaymentPossible) output.encodeBooleanElement(descriptor, 12, obj.isEarlyRepaymentPossible)
		if (output.shouldEncodeElementDefault(descriptor, 13) || obj.isSbpPossible) output.encodeBooleanElement(descriptor, 13, obj.isSbpPossible)
		// The test here is reversed: isSbpPriority is written only when false, so a missing key
		// stands for true.
		if (output.shouldEncodeElementDefault(descriptor, 14) || !obj.isSbpPriority) output.encodeBooleanElement(descriptor, 14, obj.isSbpPriority)
		output.endStructure(descriptor)
	}
}
