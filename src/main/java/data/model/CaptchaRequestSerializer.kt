/*
 * Converts a CaptchaRequest to and from a structure with one required string element, phone, which
 * maps to the phoneNumber property. Decoding reads elements in whatever order the decoder reports
 * them and records each one in a bit mask. It fails if phone never came. Encoding always writes
 * phone.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object CaptchaRequestSerializer : GeneratedSerializer<CaptchaRequest> {
    /**
     * The descriptor holds the serial name and one element. Index 0 is phone, marked not optional,
     * so the missing-field check after the loop is needed.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.CaptchaRequest", this, 1)
        .apply {
            addElement("phone", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): CaptchaRequest {
        var index = 0
        var seen1 = 0
        var local0: String? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            // The decoder returns element indices as it meets them. -1 ends the structure, and any
            // index other than 0 throws UnknownFieldException.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // "phone" is required
        if ((seen1 and 0x00000001) != 0x00000001) throwMissingFieldException(seen1, 0x00000001, descriptor)
        // The !! cannot fail here. Passing the check above means bit 0 is set, so local0 holds a
        // decoded string.
        return CaptchaRequest(local0!!)
    }

    override fun serialize(encoder: Encoder, value: CaptchaRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.phoneNumber)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
