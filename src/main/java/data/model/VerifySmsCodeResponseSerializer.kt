// The plugin-style serializer helpers used here are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
 * Reads and writes VerifySmsCodeResponse as three elements: an optional, nullable Long clientId
 * and two required TokenDto values.
 */
public object VerifySmsCodeResponseSerializer : GeneratedSerializer<VerifySmsCodeResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.VerifySmsCodeResponse", VerifySmsCodeResponseSerializer, 3).apply {
        addElement("clientId", true)
        addElement("accessToken", false)
        addElement("refreshToken", false)
    }

    /**
     * Index order is clientId, accessToken, refreshToken, and both tokens share TokenDto's
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
      LongSerializer.nullable,
      TokenDto.serializer(),
      TokenDto.serializer(),
    )

    override fun deserialize(decoder: Decoder): VerifySmsCodeResponse {
        val descriptor: SerialDescriptor = descriptor
        val reader: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bits of seenMask: 1 for clientId, 2 for accessToken, 4 for refreshToken.
        var seenMask: Int
        var reading: Boolean
        var accessToken: Any?
        var refreshToken: Any?
        var clientId: Any?
        seenMask = 0
        reading = true
        accessToken = null
        refreshToken = null
        clientId = null
        while(reading) {
            // Elements may arrive in any order, and -1 ends the loop.
            val index: Int = reader.decodeElementIndex(descriptor)
            when(index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    // An explicit null clientId still sets bit 1, because it is decoded through
                    // the nullable path.
                    clientId = reader.decodeNullableSerializableElement(descriptor, 0, LongSerializer, clientId)
                    seenMask = seenMask or 1
                }
                1 -> {
                    // Tokens go through the non-nullable call, so the input must hold a TokenDto
                    // object here, not null.
                    accessToken = reader.decodeSerializableElement(descriptor, 1, TokenDto.serializer(), accessToken)
                    seenMask = seenMask or 2
                }
                2 -> {
                    refreshToken = reader.decodeSerializableElement(descriptor, 2, TokenDto.serializer(), refreshToken)
                    seenMask = seenMask or 4
                }
                else -> {
                    // An index beyond 2 aborts with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        reader.endStructure(descriptor)
        // accessToken and refreshToken are required
        if ((seenMask and 6) != 6) {
            // Example: with only clientId and accessToken present, seenMask is 3. Since 3 and 6 is
            // 2, not 6, this throws. clientId's bit is not tested, so its absence alone passes.
            throwMissingFieldException(seenMask, 6, descriptor)
        }
        // An absent clientId reaches the constructor as null.
        return VerifySmsCodeResponse(clientId as Long?, accessToken as TokenDto, refreshToken as TokenDto)
    }

    override fun serialize(encoder: Encoder, value: VerifySmsCodeResponse) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        val clientId: Long? = value.clientId
        // A null clientId is left out unless the format encodes defaults.
        if(output.shouldEncodeElementDefault(descriptor, 0) || clientId != null) {
            output.encodeNullableSerializableElement(descriptor, 0, LongSerializer, clientId)
        }
        // Both tokens are always written, after clientId, in index order.
        output.encodeSerializableElement(descriptor, 1, TokenDto.serializer(), value.accessToken)
        output.encodeSerializableElement(descriptor, 2, TokenDto.serializer(), value.refreshToken)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
