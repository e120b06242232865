/*
 * Converts RequestSmsCodeResponse to and from a structure whose only element, authId, is a
 * required string. Decoding loops over the element indices the decoder reports and notes authId in
 * a bit mask. It throws the missing-field error if authId never arrived. Encoding writes authId
 * and closes the structure.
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
internal object RequestSmsCodeResponseSerializer : GeneratedSerializer<RequestSmsCodeResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.RequestSmsCodeResponse", this, 1)
        .apply {
            // Marked not optional, which the bit check after the loop enforces.
            addElement("authId", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): RequestSmsCodeResponse {
        var index = 0
        var seen1 = 0
        var local0: String? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            // An index other than -1 or 0 names an element this descriptor lacks, and throws
            // UnknownFieldException.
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

        // The structure is closed before the presence check, so a missing authId is reported only
        // after all elements were read.
        input.endStructure(descriptor)
        // "authId" is required
        if ((seen1 and 0x00000001) != 0x00000001) throwMissingFieldException(seen1, 0x00000001, descriptor)
        return RequestSmsCodeResponse(local0!!)
    }

    override fun serialize(encoder: Encoder, value: RequestSmsCodeResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.authId)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
