package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** The server's reply that carries one code (the chat token): `{"code": "..."}`; code is required. */
object CodeHolderSerializer : KSerializer<CodeHolder> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("data.model.CodeHolder") {
        element<String>("code")
    }

    override fun deserialize(decoder: Decoder): CodeHolder = decoder.decodeStructure(descriptor) {
        var seen = 0
        var code: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    code = decodeStringElement(descriptor, 0)
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        CodeHolder(seen, code)
    }

    override fun serialize(encoder: Encoder, value: CodeHolder) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.code)
    }
}
