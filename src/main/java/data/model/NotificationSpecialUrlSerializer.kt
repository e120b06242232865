/*
 * Encodes Url as a structure of two required strings, "urlCode" at index 0 and "url" at index 1.
 * Decoding takes them in any order, marks each one in a bit of seen, and refuses input that lacks
 * either. Encoding always writes both in index order. The descriptor built in init supplies the
 * serial name and element names, and it takes its element descriptors from childSerializers.
 */
package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object NotificationSpecialUrlSerializer : GeneratedSerializer<data.model.Url> {
    public override val descriptor: SerialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<String> = String.serializer()
        // One string serializer instance serves both elements, in the same order as the addElement
        // calls.
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer)
    }

    public override fun deserialize(decoder: Decoder): data.model.Url {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        var urlCode: String? = null
        var url: String? = null
        var seen: Int = 0
        // The loop flag stays true while elements remain and is cleared when the decoder returns
        // -1.
        var done: Boolean = true

        while (done) {
            val index: Int = input.decodeElementIndex(serialDesc)
            when {
                index == -1 -> {
                    done = false
                }

                index == 0 -> {
                    urlCode = input.decodeStringElement(serialDesc, 0)
                    // Value 1 marks urlCode, and a repeated key simply overwrites the value.
                    seen = seen or 1
                }

                index == 1 -> {
                    url = input.decodeStringElement(serialDesc, 1)
                    seen = seen or 2
                }

                else -> {
                    // Indices other than 0 and 1 abort with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDesc)

        // Both elements are required
        if (3 != (seen and 3)) {
            // Example: {"url":"x"} gives seen 2, and 2 and 3 is 2, not 3, so this throws and names
            // urlCode.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both casts hold because the mask check guarantees that both strings were assigned.
        return data.model.Url(urlCode as String, url as String)
    }

    public override fun serialize(encoder: Encoder, value: data.model.Url) {
        val serialDesc: SerialDescriptor = descriptor
        val value_: CompositeEncoder = encoder.beginStructure(serialDesc)
        value_.encodeStringElement(serialDesc, 0, value.urlCode)
        value_.encodeStringElement(serialDesc, 1, value.url)
        value_.endStructure(serialDesc)
    }

    init {
        val serial0 = PluginGeneratedSerialDescriptor(
                serialName = "com.valvotra.bnpl.network.dto.GetNotificationsResponse.Notification.Special.Url",
                generatedSerializer = this,
                elementsCount = 2
            )
        serial0.addElement("urlCode", isOptional = false)
        // The wire names equal the property names, so the keys map to urlCode and url unchanged.
        serial0.addElement("url", isOptional = false)
        descriptor = serial0
    }
}
