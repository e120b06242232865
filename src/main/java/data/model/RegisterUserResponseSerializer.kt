// The plugin-style serializer helpers used here are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes RegisterUserResponse as a single required Long element, clientId.
 */
public object RegisterUserResponseSerializer : GeneratedSerializer<RegisterUserResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.RegisterUserResponse", RegisterUserResponseSerializer, 1).apply {
        addElement("clientId", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LongSerializer)

    override fun deserialize(decoder: Decoder): RegisterUserResponse {
        val descriptor: SerialDescriptor = descriptor
        val reader: CompositeDecoder = decoder.beginStructure(descriptor)
        var seenMask: Int
        var reading: Boolean
        // 0L is only a placeholder: if clientId never arrives, the check below throws before the
        // value is used.
        var clientId: Long
        seenMask = 0
        reading = true
        clientId = 0L
        while(reading) {
            val index: Int = reader.decodeElementIndex(descriptor)
            when(index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    clientId = reader.decodeLongElement(descriptor, 0)
                    // Plain assignment is enough here because only one bit exists. A repeated
                    // clientId keeps the last value read.
                    seenMask = 1
                }
                else -> {
                    // Any index other than 0 aborts deserialization.
                    throw UnknownFieldException(index)
                }
            }
        }
        reader.endStructure(descriptor)
        // clientId is required
        if ((seenMask and 1) != 1) {
            // Example: an empty object leaves seenMask at 0, and 0 and 1 is 0, so this throws
            // MissingFieldException for clientId.
            throwMissingFieldException(seenMask, 1, descriptor)
        }
        // The mask is passed to RegisterUserResponse's mask-taking constructor together with
        // clientId. Past the check above, it is always 1.
        return RegisterUserResponse(seenMask, clientId)

    }

    override fun serialize(encoder: Encoder, value: RegisterUserResponse) {
        val descriptor: SerialDescriptor = descriptor
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // clientId is always written, since nothing here is optional.
        output.encodeLongElement(descriptor, 0, value.clientId)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
