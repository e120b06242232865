/*
 * Encodes Special2 as a structure with a required string "id" and an optional, nullable "url"
 * element that carries the urls list. The list serializer comes from slot 1 of Special2's
 * companion serializers array. In childSerializers it is wrapped as nullable, so the descriptor
 * marks the element nullable. Decoding only demands id, and encoding skips url when it is null and
 * the format is not set to write defaults.
 */
package data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
public object NotificationSpecialSerializer : GeneratedSerializer<Special2> {
    public override val descriptor: SerialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // The slot order matches the addElement calls: 0 for id and 1 for url.
        return arrayOf<KSerializer<*>>(String.serializer(), (Special2.serializers[1]!!.value as KSerializer<List<Url>>).nullable)
    }

    public override fun deserialize(decoder: Decoder): Special2 {
        val serialDesc: SerialDescriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(serialDesc)
        val serializers = Special2.serializers
        var id: String? = null
        // Stays null when the url key is absent, which the missing-field check below allows.
        var urls: List<Url>? = null
        var seen: Int = 0
        var done: Boolean = true

        while (done) {
            val index: Int = input.decodeElementIndex(serialDesc)
            when {
                index == -1 -> {
                    done = false
                }

                index == 0 -> {
                    id = input.decodeStringElement(serialDesc, 0)
                    seen = seen or 1
                }

                index == 1 -> {
                    // A JSON null for url yields null, and a list decodes through the slot 1
                    // serializer.
                    urls = input.decodeNullableSerializableElement(serialDesc, 1, serializers[1]!!.value as KSerializer<List<Url>>, urls)
                    // Value 2 is recorded, but it is not part of the required mask checked below.
                    seen = seen or 2
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(serialDesc)

        // Only the id element is required
        if (1 != (seen and 1)) {
            // Example: {"url":[...]} with no id leaves seen at 2, and 2 and 1 is 0, so this throws
            // and names id.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return Special2(id as String, urls)
    }

    public override fun serialize(encoder: Encoder, value: Special2) {
        val serialDesc: SerialDescriptor = descriptor
        val value_: CompositeEncoder = encoder.beginStructure(serialDesc)
        value_.encodeStringElement(serialDesc, 0, value.id)
        val shouldEncodeUrls: Boolean = value_.shouldEncodeElementDefault(serialDesc, 1)
        val urls: List<Url>? = value.urls
        // Example: when urls is null and defaults are not encoded, url is omitted entirely. Any
        // non-null list is always written.
        if (shouldEncodeUrls || urls != null) {
            val urlsSerializer: KSerializer<List<Url>> = Special2.serializers[1]!!.value as KSerializer<List<Url>>
            value_.encodeNullableSerializableElement(serialDesc, 1, urlsSerializer, urls)
        }
        value_.endStructure(serialDesc)
    }

    init {
        val serial0 = PluginGeneratedSerialDescriptor(
                serialName = "com.valvotra.bnpl.network.dto.GetNotificationsResponse.Notification.Special",
                generatedSerializer = this,
                elementsCount = 2
            )
        serial0.addElement("id", isOptional = false)
        // Marked optional to match deserialize, which accepts input without url.
        serial0.addElement("url", isOptional = true)
        descriptor = serial0
    }
}
