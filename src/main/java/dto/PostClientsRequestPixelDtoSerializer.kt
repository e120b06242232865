/*
 * Serializer for PostClientsRequestPixelDto with two nullable String elements: juicySessionId at
 * index 0 and dradadexSessionId at index 1. Both are declared non-optional, so each key has to be
 * present even though its value may be null. Deserialize tracks them in mask bits 1 and 2 and
 * requires both. Serialize writes both elements every time, including null values, which keeps its
 * output readable by this deserializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object PostClientsRequestPixelDtoSerializer : GeneratedSerializer<PostClientsRequestPixelDto> {
    override val descriptor: SerialDescriptor

    init {
        val d = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.paymentcheckout.data.remote.model.PostClientsRequestDto.PixelDto", this, 2)
        // false makes the element required, so an explicit null is accepted but a missing key is
        // not.
        d.addElement("juicySessionId", false)
        d.addElement("dradadexSessionId", false)
        descriptor = d
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = StringSerializer
        return arrayOf(s.nullable, s.nullable)
    }
    override fun deserialize(decoder: Decoder): PostClientsRequestPixelDto {
        val c = decoder.beginStructure(descriptor)
        var flag = true
        var p0tmp = null as String?
        var p1tmp = null as String?
        var bitMask = 0
        while (flag) {
            val index = c.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw UnknownFieldException(index)
                    }
                    bitMask = bitMask or 2
                    // The mask bit is set before decoding, but if decoding throws, the exception
                    // ends deserialization anyway.
                    p1tmp = c.decodeNullableSerializableElement(descriptor, 1, StringSerializer, p1tmp)
                } else {
                    bitMask = bitMask or 1
                    p0tmp = c.decodeNullableSerializableElement(descriptor, 0, StringSerializer, p0tmp)
                }
            } else {
                flag = false
            }
        }
        c.endStructure(descriptor)
        // Throws when a required element was not read.
        if ((bitMask and 3) != 3) throwMissingFieldException(bitMask, 3, descriptor)
        return PostClientsRequestPixelDto(p0tmp, p1tmp)
    }
    override fun serialize(encoder: Encoder, value: PostClientsRequestPixelDto) {
        val p = value
        val c1 = encoder.beginStructure(descriptor)
        val s = StringSerializer
        // There is no shouldEncodeElementDefault check here because neither element is optional.
        c1.encodeNullableSerializableElement(descriptor, 0, s, p.juicySessionId)
        c1.encodeNullableSerializableElement(descriptor, 1, s, p.dradadexSessionId)
        c1.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
