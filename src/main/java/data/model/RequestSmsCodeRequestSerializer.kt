/*
 * Converts RequestSmsCodeRequest to and from a structure with a required phone string, taken from
 * phoneNumber, and an optional nullable token string. Decoding gathers elements in any order into
 * locals and a bit mask. It fails if phone is missing and nulls token when it never appeared.
 * Encoding always writes phone, and writes token unless it is null and defaults are not encoded.
 */
package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object RequestSmsCodeRequestSerializer : GeneratedSerializer<RequestSmsCodeRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.RequestSmsCodeRequest", this, 2)
        .apply {
            addElement("phone", false)

            // Optional, matching the null default of token in the data class.
            addElement("token", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): RequestSmsCodeRequest {
        var index = 0
        var seen1 = 0
        var local0: String? = null
        var local1: String? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            // -1 marks the end of the structure. Any index other than 0 or 1 throws
            // UnknownFieldException.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    // Read through the nullable path so an explicit null token is accepted. Bit
                    // value 2 still records that the key was present.
                    local1 = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    seen1 = seen1 or 0x00000002
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // "phone" is required
        if ((seen1 and 0x00000001) != 0x00000001) throwMissingFieldException(seen1, 0x00000001, descriptor)
        return RequestSmsCodeRequest(
            local0!!,
            if ((seen1 and 0x00000002) == 0) null
            else local1,
        )
    }

    override fun serialize(encoder: Encoder, value: RequestSmsCodeRequest) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.phoneNumber)
        // Example: a null token with no default encoding gives output with phone alone.
        if (!output.shouldEncodeElementDefault(
                descriptor,
                1
            ) && value.token == null
        ) {
        } else {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.token)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
