/*
 * Wraps one PushStatusUpdateDto under the single key pushStatusUpdate and hands the nested object
 * to PushStatusUpdateDtoSerializer in both directions. Deserialize loops until the decoder reports
 * the end, and it fails if the key never appeared.
 */
package data.model

import kotlinx.serialization.*
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PushStatusUpdateRequestSerializer : GeneratedSerializer<PushStatusUpdateRequest> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.valvotra.bnpl.network.dto.PushStatusUpdateRequest") {
            element("pushStatusUpdate", PushStatusUpdateDtoSerializer.descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        PushStatusUpdateDtoSerializer
    )

    override fun serialize(
        encoder: Encoder,
        value: PushStatusUpdateRequest
    ) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0,
                PushStatusUpdateDtoSerializer, value.pushStatusUpdate
            )
        }
    }

    override fun deserialize(decoder: Decoder): PushStatusUpdateRequest =
        decoder.decodeStructure(descriptor) {
            // Null here means not yet seen. The property is not nullable, so an absent key is an
            // error rather than a default.
            var pushStatusUpdate: PushStatusUpdateDto? = null
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The earlier value is passed along, so a repeated key reaches the nested
                        // serializer together with what was read before.
                        pushStatusUpdate = decodeSerializableElement(descriptor, 0,
                            PushStatusUpdateDtoSerializer, pushStatusUpdate
                        )
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            // A missing key raises MissingFieldException, naming pushStatusUpdate and this
            // descriptor's serial name.
            PushStatusUpdateRequest(
                pushStatusUpdate = pushStatusUpdate ?: throw MissingFieldException("pushStatusUpdate", descriptor.serialName)
            )
        }
}
