/*
 * Hand-written kotlinx.serialization serializer for QrWebOfflineOrderParams, a five-element
 * structure whose fourth element is a nested QrWebOfflineOrderBaseParams handled by
 * QrWebOfflineOrderBaseParamsSerializer. flow and platform are optional, with defaults "MP" and
 * "Android": deserialize fills them in when they are absent, and serialize skips them when they
 * equal the default. The descriptor, childSerializers and both methods share one index order, so
 * reordering one of them requires reordering all.
 */
package app.offline.serializers

import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderBaseParams
import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object QrWebOfflineOrderParamsSerializer : GeneratedSerializer<QrWebOfflineOrderParams> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderParams", this,
            5
        ).apply {
            addElement("baseUrl", isOptional = false)
            addElement("flow", isOptional = true)
            addElement("clientId", isOptional = false)
            addElement("qrWebOfflineOrderBaseParams", isOptional = false)
            addElement("platform", isOptional = true)
        }

    /**
     * The order must follow the descriptor: index 2 is Long for clientId and index 3 is the nested
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            Long.serializer(),
            QrWebOfflineOrderBaseParamsSerializer,
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): QrWebOfflineOrderParams {
        return decoder.decodeStructure(descriptor) {
            var baseUrl: String? = null
            var flow: String? = null
            var clientId: Long? = null
            var orderBaseParams: QrWebOfflineOrderBaseParams? = null
            var platform: String? = null

            while (true) {
                // Elements may arrive in any order; the loop ends on DECODE_DONE and rejects any
                // index above 4 with UnknownFieldException.
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> baseUrl = decodeStringElement(descriptor, 0)
                    1 -> flow = decodeStringElement(descriptor, 1)
                    2 -> clientId = decodeLongElement(descriptor, 2)
                    // The nested object is decoded with its own serializer, which requires orderId
                    // and orderStatus inside it.
                    3 -> orderBaseParams = decodeSerializableElement(
                        descriptor, 3, QrWebOfflineOrderBaseParamsSerializer,
                        orderBaseParams
                    )

                    4 -> platform = decodeStringElement(descriptor, 4)

                    DECODE_DONE -> break
                    else -> throw UnknownFieldException(i)
                }
            }

            // A missing baseUrl, clientId or nested params makes !! throw NullPointerException; a
            // missing flow or platform falls back to "MP" or "Android", the same defaults that
            // serialize skips.
            return@decodeStructure QrWebOfflineOrderParams(
                baseUrl = baseUrl!!,
                flow = flow ?: "MP",
                clientId = clientId!!,
                qrWebOfflineOrderBaseParams = orderBaseParams!!,
                platform = platform ?: "Android"
            )
        }
    }

    override fun serialize(encoder: Encoder, value: QrWebOfflineOrderParams) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.baseUrl)
            // flow is written only when it differs from "MP" or the format encodes defaults. For
            // example, "MP" is left out and decodes back as "MP", while "XY" is written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.flow != "MP") encodeStringElement(
                descriptor,
                1,
                value.flow
            )

            encodeLongElement(descriptor, 2, value.clientId)
            encodeSerializableElement(
                descriptor,
                3,
                QrWebOfflineOrderBaseParamsSerializer,
                value.qrWebOfflineOrderBaseParams
            )

            // Same rule as flow, with "Android" as the default that is left out.
            if (shouldEncodeElementDefault(descriptor, 4) || value.platform != "Android") encodeStringElement(
                descriptor,
                4,
                value.platform
            )
        }
    }
}
