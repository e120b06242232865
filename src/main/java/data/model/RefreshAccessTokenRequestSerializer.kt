/*
 * Converts RefreshAccessTokenRequest to and from a structure whose only element is the string
 * "refreshToken". Deserialize reads elements until DECODE_DONE, throws on any index other than 0,
 * and passes a presence mask together with the token to the constructor. Serialize writes the
 * token every time.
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
object RefreshAccessTokenRequestSerializer: GeneratedSerializer<RefreshAccessTokenRequest> {
	/**
	 * With a single element, the token's index is 0 and its presence bit is 0x1.
	 */
	override val descriptor: SerialDescriptor =
        object : PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.RefreshAccessTokenRequest", RefreshAccessTokenRequestSerializer, 1) {
            init {
                addElement("refreshToken")
            }
        }

	override fun typeParametersSerializers(): Array<KSerializer<*>> {
		return emptyArray()
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

	override fun deserialize(decoder: Decoder): RefreshAccessTokenRequest {
		val descriptor = descriptor
		val dec = decoder.beginStructure(descriptor)
		var bitMask0 = 0
		var local0: String? = null
		// A repeated refreshToken key overwrites local0, so the last value in the input wins.
		loop@ while (true) {
			val index = dec.decodeElementIndex(descriptor)
			when (index) {
				CompositeDecoder.DECODE_DONE -> break@loop
				0 -> {
					local0 = dec.decodeStringElement(descriptor, index)
					bitMask0 = bitMask0 or 0x1
				}
				else -> throw UnknownFieldException(index)
			}
		}
		dec.endStructure(descriptor)
		// If the key never appears, the mask stays 0 and local0 stays null, and the constructor
		// receives both.
		return RefreshAccessTokenRequest(bitMask0, local0)
	}

	override fun serialize(encoder: Encoder, value: RefreshAccessTokenRequest) {
		val output = encoder.beginStructure(descriptor)
		val obj = value
		// The token has no default check, so it is written for every value.
		output.encodeStringElement(descriptor, 0, obj.refreshToken)
		output.endStructure(descriptor)
	}
}
