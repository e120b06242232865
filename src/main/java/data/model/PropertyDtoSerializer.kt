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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes PropertyDto as three elements. name and value must be present, while partnerId
 * may be absent or null.
 */
public object PropertyDtoSerializer : GeneratedSerializer<PropertyDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.network.dto.GetClientInfoResponse.ClientInfo.PropertyDto", PropertyDtoSerializer, 3).apply {
        addElement("name", false)
        addElement("value", false)
        addElement("partnerId", true)
    }

    /**
     * Order follows element indexes 0 to 2. partnerId's serializer is nullable so that it accepts
     * an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): PropertyDto {
        val descriptor: SerialDescriptor = descriptor
        val reader: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bits of seenMask: 1 for name, 2 for value, 4 for partnerId.
        var seenMask: Int
        var reading: Boolean
        var partnerId: Any?
        var name: Any?
        var value: Any?
        seenMask = 0
        reading = true
        partnerId = null
        name = null
        value = null
        while(reading) {
            // Elements arrive in any order, and -1 marks the end of the structure.
            val index: Int = reader.decodeElementIndex(descriptor)
            when(index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    name = reader.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    value = reader.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // partnerId goes through the nullable decode path, so a null in the input
                    // yields null rather than an error.
                    partnerId = reader.decodeNullableSerializableElement(descriptor, 2, StringSerializer, partnerId)
                    seenMask = seenMask or 4
                }
                else -> {
                    // An index beyond 2 aborts with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        reader.endStructure(descriptor)
        // name and value are required
        if ((seenMask and 3) != 3) {
            // Example: input with only name sets seenMask to 1. Since 1 and 3 is 1, not 3, this
            // throws, reporting value as missing.
            throwMissingFieldException(seenMask, 3, descriptor)
        }
        // An absent partnerId stays null, the same value as the data class default.
        return PropertyDto(name as String, value as String, partnerId as String?)
    }

    override fun serialize(encoder: Encoder, value: PropertyDto) {
        val descriptor: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // name and value are always written, in index order.
        output.encodeStringElement(descriptor, 0, value.name)
        output.encodeStringElement(descriptor, 1, value.value)
        val partnerId: String? = value.partnerId
        // A null partnerId is skipped unless the format encodes defaults; in that case the null
        // itself is written.
        if(output.shouldEncodeElementDefault(descriptor, 2) || partnerId != null) {
            output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, partnerId)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
