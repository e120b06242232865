/*
 * Encodes WebAuthInfoDto as a two-element structure, with clientId at index 0 and token at index
 * 1, and both are required. deserialize reads the elements in whatever order the decoder reports
 * them, marks each one in a bitmask and hands the mask to the DTO's checking constructor.
 */
package app.webview3

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object WebAuthInfoDtoSerializer : GeneratedSerializer<WebAuthInfoDto> {
    /**
     * The serial name and the order of the addElement calls fix the indices that serialize and
     * deserialize use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.presentation.module.webview.GetWebAuthJsScriptUseCase.WebAuthInfoDto",
        this,
        2,
    ).apply {
        addElement("clientId", false)
        addElement("token", false)
    }

    /**
     * The child serializers follow the same index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer(), String.serializer())

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: WebAuthInfoDto) {
        encoder.encodeStructure(descriptor) {
            encodeLongElement(descriptor, 0, value.clientId)
            encodeStringElement(descriptor, 1, value.token)
        }
    }

    override fun deserialize(decoder: Decoder): WebAuthInfoDto {
        return decoder.decodeStructure(descriptor) {
            // Example: input that holds only clientId leaves the mask at 1, so the DTO constructor
            // throws for the missing token.
            var bitMask0 = 0
            var clientId: Long = 0
            var token: String? = null
            while (true) {
                // Index -1 ends the structure. Any index other than 0 or 1 throws
                // UnknownFieldException, and a repeated index overwrites the earlier value.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        clientId = decodeLongElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        token = decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }

                    -1 -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            WebAuthInfoDto(
                token,
                bitMask0,
                clientId,
            )
        }
    }
}
