/*
 * Hand-written kotlinx serializer for PutClientDataDto with one element, clientInfo, which it
 * passes to ClientInfoDtoSerializer2 in both directions. Decoding reads element indices until
 * done, rejects any unknown index and fails if clientInfo never appeared; encoding writes only
 * index 0.
 */
package app.profile.remote

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object PutClientDataDtoSerializer : KSerializer<PutClientDataDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.valvotra.bnpl.profile.data.model.remote.PutClientDataDto"
    ) {
        // This element sits at index 0, which both the decode loop and serialize depend on.
        element("clientInfo", ClientInfoDtoSerializer2.descriptor)
    }

    override fun deserialize(decoder: Decoder): PutClientDataDto {
        return decoder.decodeStructure(descriptor) {
            // Stays null until index 0 is read, so null after the loop means the field was absent.
            var clientInfo: ClientInfoDto2? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        clientInfo =
                            decodeSerializableElement(descriptor, index, ClientInfoDtoSerializer2, clientInfo)
                    }

                    // Any index other than 0 and DECODE_DONE throws UnknownFieldException, so the
                    // loop ends only by break or by exception.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            PutClientDataDto(
                clientInfo = clientInfo
                    ?: throw MissingFieldException(
                        missingFields = listOf("clientInfo"),
                        serialName = descriptor.serialName,
                    ),
            )
        }
    }


    override fun serialize(encoder: Encoder, value: PutClientDataDto) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ClientInfoDtoSerializer2, value.clientInfo)
        }
    }
}
