/*
 * Hand-written kotlinx.serialization serializer for QrWebOfflineOrderBaseParams with three
 * elements: the required strings orderId and orderStatus, and an optional nullable isCancel flag.
 * The descriptor fixes each element's name and index, and childSerializers lists the element
 * serializers in that same order. Both deserialize and serialize address elements by those
 * indices. QrWebOfflineOrderParamsSerializer uses this object for its nested element.
 */
package app.offline.serializers

import com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderBaseParams
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
internal object QrWebOfflineOrderBaseParamsSerializer :
    GeneratedSerializer<QrWebOfflineOrderBaseParams> {
    /**
     * Indices 0, 1 and 2 set here must match childSerializers and every index used below;
     * isOptional true lets isCancel be absent from input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.offline.data.local.models.QrWebOfflineOrderBaseParams", this,
            3
        ).apply {
            addElement("orderId", isOptional = false)
            addElement("orderStatus", isOptional = false)
            addElement("isCancel", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), Boolean.serializer().nullable)
    }

    /**
     * Reads elements in whatever order the decoder reports them until DECODE_DONE; any index above
     * 2 raises UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): QrWebOfflineOrderBaseParams {
        return decoder.decodeStructure(descriptor) {
            var orderId: String? = null
            var orderStatus: String? = null
            var isCancel: Boolean? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> orderId = decodeStringElement(descriptor, 0)
                    1 -> orderStatus = decodeStringElement(descriptor, 1)
                    2 -> isCancel = decodeNullableSerializableElement(
                        descriptor,
                        2,
                        Boolean.serializer(),
                        isCancel
                    )

                    DECODE_DONE -> break

                    else -> throw UnknownFieldException(index)
                }
            }

            // A missing orderId or orderStatus leaves its variable null, so the !! throws
            // NullPointerException; an absent isCancel stays null.
            QrWebOfflineOrderBaseParams(
                orderId = orderId!!,
                orderStatus = orderStatus!!,
                isCancel = isCancel
            )
        }
    }

    override fun serialize(encoder: Encoder, value: QrWebOfflineOrderBaseParams) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.orderId)
            encodeStringElement(descriptor, 1, value.orderStatus)
            // A null isCancel is left out unless the format asks for defaults. For example,
            // orderId "1" with isCancel null writes only orderId and orderStatus, and decoding
            // that output gives null again.
            if (shouldEncodeElementDefault(descriptor, 2) || value.isCancel != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    2,
                    Boolean.serializer(),
                    value.isCancel
                )
            }
        }
    }
}
