/*
 * Converts a captcha-info object to and from a structure that holds one required boolean element,
 * isNeedCaptcha, for kotlinx.serialization formats. The descriptor declares that single element at
 * index 0, and both deserialize and serialize address it by that index. deserialize reads element
 * indices until the decoder reports -1 and keeps the last boolean it read. It then hands the
 * CaptchaInfo constructor that value and a seen flag of 1 or 0.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CaptchaInfoSerializer : GeneratedSerializer<Any> {
    /**
     * Index 0 is the only element; the false passed to addElement marks it as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.CaptchaResponse.CaptchaInfo", this, 1).apply {
        addElement("isNeedCaptcha", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): Any {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        var isNeedCaptcha = false
        // reading is cleared only when decodeElementIndex returns -1, the decoder's
        // end-of-structure marker; any index other than 0 throws UnknownFieldException before
        // that.
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                isNeedCaptcha = input.decodeBooleanElement(descriptor, 0)
                seen = 1
                continue
            }
            reading = 0
        }
        input.endStructure(descriptor)
        return CaptchaInfo(seen, isNeedCaptcha)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val captchaInfo = value as CaptchaInfo
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, captchaInfo.inNeedCaptcha)

        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
