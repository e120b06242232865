/*
 * Converts UrlDto to and from a structure with a required "urlCode" element and an optional "url"
 * element, both plain strings. Deserialize sets bit 0x1 or 0x2 for each key it reads and hands the
 * mask to the UrlDto constructor. Serialize always writes the code and writes url only when it is
 * not its default or when the format asks for defaults.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UrlDtoSerializer: GeneratedSerializer<UrlDto> {
	override val descriptor: SerialDescriptor =
        object : PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.UrlDto", UrlDtoSerializer, 2) {
            init {
                // This key is read into the first constructor argument and written from the
                // property code, so the key name and the property name differ.
                addElement("urlCode")
                addElement("url", isOptional = true)
            }
        }

	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}

	/**
	 * Both entries are non-null string serializers, matching the decodeStringElement calls used
	 * for each index.
	 */
	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

	override fun deserialize(decoder: Decoder): UrlDto {
		val descriptor = descriptor
		val dec = decoder.beginStructure(descriptor)
		// For example, input holding only urlCode gives 0x1, and input holding both keys gives
		// 0x3.
		var bitMask0 = 0
		var local0: String? = null
		var local1: String? = null
		loop@ while (true) {
			val index = dec.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.DECODE_DONE -> break@loop
				0 -> {
					local0 = dec.decodeStringElement(descriptor, index)
					bitMask0 = bitMask0 or 0x1
				}
				1 -> {
					local1 = dec.decodeStringElement(descriptor, index)
					bitMask0 = bitMask0 or 0x2
				}
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		return UrlDto(bitMask0, local0, local1)
	}

	override fun serialize(encoder: Encoder, value: UrlDto) {
		val output = encoder.beginStructure(descriptor)
		val obj = value
		// The code is written for every value under the key urlCode.
		output.encodeStringElement(descriptor, 0, obj.code)
		// The optional url is written only when it differs from its empty default
		if (output.shouldEncodeElementDefault(descriptor, 1) || obj.url != "") output.encodeStringElement(descriptor, 1, obj.url)
		output.endStructure(descriptor)
	}
}
