/*
 * Converts Option, an id plus a payment date that may be null, to and from a structure with two
 * elements. Neither element is marked optional. Serialize always writes both, and writes the date
 * as an explicit null when it is absent. Deserialize records which of the two it read in a bit
 * mask and passes the mask to the Option constructor.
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
object PostPaymentOptionLoyaltyRequestOptionSerializer: GeneratedSerializer<Option> {
	/**
	 * The element indices are 0 for id and 1 for newPaymentDate. They match bits 0x1 and 0x2 in
	 * deserialize.
	 */
	override val descriptor: SerialDescriptor =
        object : PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.Option", PostPaymentOptionLoyaltyRequestOptionSerializer, 2) {
            init {
                addElement("id")
                addElement("newPaymentDate")
            }
        }

	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}

	/**
	 * The nullable form is needed because newPaymentDate may hold null both in the object and in
	 * the input.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), ZonedDateTimeSerializer.nullable)

	override fun deserialize(decoder: Decoder): Option {
		val descriptor = descriptor
		val dec = decoder.beginStructure(descriptor)
		// For example, input holding only id gives a mask of 0x1, and input holding both keys
		// gives 0x3.
		var bitMask0 = 0
		var local0: String? = null
		var local1: ZonedDateTime? = null
		loop@ while (true) {
			val index = dec.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.DECODE_DONE -> break@loop
				0 -> {
					local0 = dec.decodeStringElement(descriptor, index)
					bitMask0 = bitMask0 or 0x1
				}
				1 -> {
					// An explicit null still sets bit 0x2, so the mask separates a null date from
					// a missing one.
					local1 = dec.decodeNullableSerializableElement(descriptor, index, ZonedDateTimeSerializer, local1)
					bitMask0 = bitMask0 or 0x2
				}
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		return Option(bitMask0, local0, local1)
	}

	override fun serialize(encoder: Encoder, value: Option) {
		val output = encoder.beginStructure(descriptor)
		val obj = value
		output.encodeStringElement(descriptor, 0, obj.id)
		// The date is written even when it is null, which yields an explicit null rather than an
		// omitted key.
		output.encodeNullableSerializableElement(descriptor, 1, ZonedDateTimeSerializer, obj.newPaymentDate)
		output.endStructure(descriptor)
	}
}
