/*
 * Converts a logout request with two non-optional elements: a long clientId at index 0 and a
 * nullable string pushToken at index 1. deserialize sets bit value 1 for clientId and 2 for
 * pushToken in seen. It then passes the token, the mask and the id, in that order, to the
 * LogoutRequestDto constructor, which throws unless both bits are present. serialize writes both
 * elements every time and encodes a null token as null rather than omitting it.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object LogoutRequestDtoSerializer : GeneratedSerializer<Any> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.LogoutRequestDto", this, 2).apply {
        addElement("clientId", false)
        addElement("pushToken", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The nullable wrapper lets the child list report that pushToken accepts null, matching
        // the nullable encode and decode calls below.
        val nullableString = StringSerializer.nullable
        return arrayOf(LongSerializer, nullableString)
    }

    override fun deserialize(decoder: Decoder): Any {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        // 0L is only a placeholder: if clientId is absent, seen lacks bit value 1 and the
        // constructor throws before the value is used.
        var clientId = 0L
        var pushToken: String? = null
        var reading = 1
        var seen = 0
        while (reading != 0) {
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw UnknownFieldException(index)
                    }
                    pushToken = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, pushToken)
                    seen = seen or 2
                    continue
                }
                clientId = input.decodeLongElement(descriptor, 0)
                seen = seen or 1
                continue
            }
            reading = 0
        }
        input.endStructure(descriptor)
        return LogoutRequestDto(pushToken, seen, clientId)
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val logoutRequestDto = value as LogoutRequestDto
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, logoutRequestDto.clientId)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, logoutRequestDto.pushToken)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
