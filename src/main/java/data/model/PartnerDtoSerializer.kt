/*
 * Reads and writes PartnerDto as a required string name at index 0 and an optional, nullable
 * logoUrl at index 1. deserialize takes elements in any order and passes a bit mask with the read
 * values to PartnerDto's constructor. serialize always writes name, and writes logoUrl only when
 * it is non-null or the format asks for defaults.
 */
package data.model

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
object PartnerDtoSerializer: GeneratedSerializer<PartnerDto> {
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		serialName = "com.valvotra.bnpl.network.dto.PartnerDto", this, 2
	).apply {
		this.addElement("name", false)
		// true marks logoUrl as optional, so it may be absent from the input, and then it stays
		// null.
		this.addElement("logoUrl", true)
	}
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(String.serializer(), String.serializer().nullable)
	}
	
	override fun serialize(encoder: Encoder, value: PartnerDto) {
		val output = encoder.beginStructure(descriptor)
		output.encodeStringElement(descriptor, 0, value.name)
		// Example: if logoUrl is null and the format does not encode defaults, only name is
		// written; a non-null logoUrl is always written.
		if (output.shouldEncodeElementDefault(descriptor, 1) || value.logoUrl != null) {
			output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.logoUrl)
		}
		output.endStructure(descriptor)
	}
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}
	
	override fun deserialize(decoder: Decoder): PartnerDto {
		// one bit per element read from the input
		var flags: Int = 0
		var input: CompositeDecoder = decoder.beginStructure(descriptor)
		var name: String? = null
		var logoUrl: String? = null
		exitProcess@ while (true) {
			val index = input.decodeElementIndex(descriptor)
			when {
				// -1 is the decoder's end-of-structure value, the same constant that the other
				// serializers name DECODE_DONE.
				index == -1 -> break@exitProcess
				index == 0 -> {
					name = input.decodeStringElement(descriptor, 0)
					flags = flags or 1
				}
				index == 1 -> {
					logoUrl = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), logoUrl)
					// The bit is set even when the element holds an explicit null, so flags tells
					// a present null (3) apart from an absent logoUrl (1).
					flags = flags or 2
				}
				else -> throw UnknownFieldException(index)
			}
		}
		input.endStructure(descriptor)
		val result = PartnerDto(
			flags,
			name,
			logoUrl
		)
		return result
	}
}
