/*
 * Serializer for GetClientInfoResponse with a clientInfo object at index 0 and an optional
 * isValvotraSwitchOff flag at index 1. deserialize loops over the element indices from the
 * decoder, decodes each one through ClientInfoSerializer or as a boolean, and ORs a presence bit
 * into a mask. It then hands the mask and the values to the GetClientInfoResponse constructor.
 * serialize writes clientInfo unconditionally and writes the flag only when it is true or when the
 * format encodes defaults.
 */
package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GetClientInfoResponseSerializer : GeneratedSerializer<GetClientInfoResponse> {
    /**
     * Only isValvotraSwitchOff is marked optional, so an input without it still matches the
     * descriptor.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.valvotra.bnpl.network.dto.GetClientInfoResponse") {
            element("clientInfo", ClientInfoSerializer.descriptor)
            element("isValvotraSwitchOff", Boolean.serializer().descriptor, isOptional = true)
        }

    /**
     * Order must follow descriptor indices: clientInfo is 0, isValvotraSwitchOff is 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ClientInfoSerializer, Boolean.serializer())

    override fun deserialize(decoder: Decoder): GetClientInfoResponse {
        val composite = decoder.beginStructure(descriptor)
        var clientInfo: ClientInfo? = null
        var reading = true
        // Bit 1 marks clientInfo, bit 2 isValvotraSwitchOff; both present gives 3.
        var seen = 0
        // Starts false, so an input without element 1 leaves the flag false and bit 2 unset.
        var isValvotraSwitchOff = false
        while (reading) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> reading = false
                0 -> {
                    // The clientInfo read so far is handed in as the previous value when the
                    // element repeats.
                    clientInfo = composite.decodeSerializableElement(descriptor, 0, ClientInfoSerializer, clientInfo)
                    seen = seen or 1
                }
                1 -> {
                    isValvotraSwitchOff = composite.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        composite.endStructure(descriptor)
        // The bit mask tells the constructor which elements were present
        return GetClientInfoResponse(seen, clientInfo, isValvotraSwitchOff)
    }

    override fun serialize(encoder: Encoder, value: GetClientInfoResponse) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ClientInfoSerializer, value.clientInfo)
        val isValvotraSwitchOff = value.isValvotraSwitchOff
        // Example: false is omitted when defaults are not encoded, while true is always written.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || isValvotraSwitchOff) {
            composite.encodeBooleanElement(descriptor, 1, isValvotraSwitchOff)
        }
        composite.endStructure(descriptor)
    }
}
