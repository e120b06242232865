/*
 * Reads and writes ScreenDataDto as five elements: a screenId string, a clientId long, an optional
 * nullable lastOpenDateTime, an openedCount int and an optional nullable openedCountPerSessions.
 * No built-in serializer exists for ZonedDateTime, so each method takes it as a lazy value from
 * entry 2 of ScreenDataDto.serializers() and casts it. deserialize gathers elements in any order
 * into a bit mask and passes it with the values to ScreenDataDto's constructor. serialize always
 * writes the three required elements, and writes the two optional ones only when they are non-null
 * or the format encodes defaults.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
object ScreenDataDtoSerializer: GeneratedSerializer<ScreenDataDto> {
	override fun deserialize(decoder: Decoder): ScreenDataDto {
		var input: CompositeDecoder = decoder.beginStructure(descriptor)
		// Only entry 2 is read from this array, and its value is the serializer used for
		// lastOpenDateTime.
		val serializers = ScreenDataDto.serializers()
		// one bit per element read from the input
		var flags: Int = 0
		
		var screenId: String? = null
		// The primitives start at 0, so a missing clientId or openedCount reaches the constructor
		// as 0 with its bit clear, and only the mask tells this apart from a real 0.
		var clientId: Long = 0
		var lastOpenDateTime: ZonedDateTime? = null
		var openedCount: Int = 0
		var openedCountPerSessions: Int? = null
		exitProcess@ while (true) {
			val index = input.decodeElementIndex(descriptor)
			when {
				index == DECODE_DONE -> {
					break@exitProcess
				}
				index == 0 -> {
					screenId = input.decodeStringElement(
						descriptor,
						0,
					)
					flags = flags or 0b1
				}
				
				index == 1 -> {
					clientId = input.decodeLongElement(
						descriptor,
						1,
					)
					flags = flags or 0b10
				}
				
				index == 2 -> {
					// The decoded value is cast to ZonedDateTime?, which matches the cast of the
					// same serializer in childSerializers and serialize.
					lastOpenDateTime = input.decodeNullableSerializableElement(
						descriptor,
						2,
						serializers.get(2).value,
						lastOpenDateTime,
					) as ZonedDateTime?
					flags = flags or 0b100
				}
				
				index == 3 -> {
					openedCount = input.decodeIntElement(
						descriptor,
						3,
					)
					flags = flags or 0b1000
				}
				
				index == 4 -> {
					openedCountPerSessions = input.decodeNullableSerializableElement(
						descriptor,
						4,
						Int.serializer(),
						openedCountPerSessions,
					)
					// Example: input with only screenId, clientId and openedCount ends with 0b1 or
					// 0b10 or 0b1000 = 0b1011 (11), and input with all five elements ends with
					// 0b11111 (31).
					flags = flags or 0b10000
				}
				
				else -> {
					throw UnknownFieldException(index)
				}
			}
		}
		input.endStructure(descriptor)
		return ScreenDataDto(
			flags,
			screenId,
			clientId,
			lastOpenDateTime,
			openedCount,
			openedCountPerSessions
		)
	}
	
	/**
	 * The entries follow descriptor indices 0 to 4, and the two optional elements get nullable
	 * serializers.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(
			String.serializer(),
			Long.serializer(),
			(ScreenDataDto.serializers()[2].value as KSerializer<ZonedDateTime>).nullable,
			Int.serializer(),
			Int.serializer().nullable,
		)
	}
	
	override fun serialize(encoder: Encoder, value: ScreenDataDto) {
		val output: CompositeEncoder =
			encoder.beginStructure(descriptor)
		val serializers = ScreenDataDto.serializers()
		output.encodeStringElement(
			descriptor,
			0,
			value.screenId,
		)
		output.encodeLongElement(
			descriptor,
			1,
			value.clientId,
		)
		// For a null check, !== gives the same result as !=. Example: if lastOpenDateTime is null
		// and the format does not encode defaults, its key is left out of the output entirely.
		if (output.shouldEncodeElementDefault(descriptor, 2) || value.lastOpenDateTime !== null) {
			output.encodeNullableSerializableElement(
				descriptor,
				2,
				serializers[2].value as KSerializer<ZonedDateTime>,
				value.lastOpenDateTime,
			)
		}
		output.encodeIntElement(
			descriptor,
			3,
			value.openedCount,
		)
		// The same rule as index 2 applies: a null openedCountPerSessions is written only when the
		// format asks for defaults.
		if (output.shouldEncodeElementDefault(descriptor, 4) || value.openedCountPerSessions !== null) {
			output.encodeNullableSerializableElement(
				descriptor,
				4,
				Int.serializer(),
				value.openedCountPerSessions,
			)
		}
		output.endStructure(descriptor)
	}
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}
	
	/**
	 * The order of these five elements sets the indices that every method above uses. isOptional =
	 * true allows lastOpenDateTime and openedCountPerSessions to be missing from the input.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		serialName  ="com.valvotra.bnpl.network.dto.ScreenDataDto", this, 5
	).apply {
		this.addElement("screenId", false)
		this.addElement("clientId", false)
		this.addElement(name = "lastOpenDateTime", isOptional = true)
		this.addElement("openedCount", false)
		this.addElement(name = "openedCountPerSessions", isOptional = true)
	}
}
