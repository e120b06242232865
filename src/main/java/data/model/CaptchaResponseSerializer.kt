/*
 * Converts a captcha response with one required nested element, captchaInfo, and hands the nested
 * value to CaptchaInfoSerializer in both directions. deserialize loops over element indices until
 * -1 and throws on any index but 0. It then passes the seen flag and the decoded value to the
 * CaptchaResponse constructor; the value is still null if the element never appeared.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CaptchaResponseSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.CaptchaResponse", this, 1).apply {
        addElement("captchaInfo", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(CaptchaInfoSerializer)
    }

    override fun deserialize(decoder: Decoder): Any {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var captchaInfo: CaptchaInfo? = null
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                // The previous captchaInfo is passed as the old value, so a repeated element is
                // decoded with it available to the nested serializer; seen stays 1 either way.
                captchaInfo = input.decodeSerializableElement(descriptor, 0, CaptchaInfoSerializer, captchaInfo) as CaptchaInfo?
                seen = 1
                continue
            }
            reading = 0
        }
        input.endStructure(descriptor)
        return CaptchaResponse(seen, captchaInfo)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val captchaResponse = value as CaptchaResponse
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // Element 0 is always written, with no shouldEncodeElementDefault check, because the
        // descriptor declares it non-optional.
        output.encodeSerializableElement(descriptor, 0, CaptchaInfoSerializer, captchaResponse.captchaInfo)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
