/*
 * Reads and writes CardDto as a structure of three string elements, id, cardNumber and
 * paymentSystem, at descriptor indices 0 to 2. deserialize takes element indices in whatever order
 * the decoder yields them, sets one bit per element read and passes that mask with the read values
 * to CardDto's constructor. serialize writes all three strings in index order.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CardDtoSerializer: GeneratedSerializer<CardDto> {
	override fun deserialize(decoder: Decoder): CardDto {
		var input: CompositeDecoder = decoder.beginStructure(descriptor)
		// one bit per element read from the input
		var flags: Int = 0
		// Each variable stays null until its element is read, so an element missing from the input
		// arrives at the constructor as null with its bit clear.
		var id: String? = null
		var cardNumber: String? = null
		var paymentSystem: String? = null
		exitProcess@ while (true) {
			val index = input.decodeElementIndex(descriptor)
			when {
				index == DECODE_DONE -> {
					break@exitProcess
				}
				index == 0 -> {
					id = input.decodeStringElement(
						descriptor,
						0,
					)
					// Example: input holding only id and paymentSystem ends the loop with flags =
					// 0b1 or 0b100 = 0b101 (5).
					flags = flags or 0b1
				}
				
				index == 1 -> {
					cardNumber = input.decodeStringElement(
						descriptor,
						1,
					)
					flags = flags or 0b10
				}
				
				index == 2 -> {
					paymentSystem = input.decodeStringElement(
						descriptor,
						2,
					)
					flags = flags or 0b100
				}
				
				else -> {
					// Any other index, including negative values other than DECODE_DONE, stops
					// decoding with this exception.
					throw UnknownFieldException(index)
				}
			}
		}
		input.endStructure(descriptor)
		return CardDto(
			flags, id, cardNumber, paymentSystem
		)
	}
	
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(String.serializer(), String.serializer(), String.serializer())
	}
	
	override fun serialize(encoder: Encoder, value: CardDto) {
		val output: CompositeEncoder = encoder.beginStructure(descriptor)
		// No element is skipped here, because all three are declared non-optional in the
		// descriptor.
		output.encodeStringElement(
			descriptor, 0, value.id
		)
		output.encodeStringElement(
			descriptor, 1, value.cardNumber
		)
		output.encodeStringElement(
			descriptor, 2, value.paymentSystem
		)
		output.endStructure(descriptor)
	}
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}
	
	/**
	 * The order of the addElement calls fixes the indices 0, 1 and 2 that deserialize, serialize
	 * and childSerializers use, and the element count 3 must equal the number of those calls.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		serialName ="com.valvotra.bnpl.network.dto.CardDto", this, 3
	).apply {
		this.addElement("id", false)
		this.addElement("cardNumber", false)
		this.addElement("paymentSystem", false)
	}
}
