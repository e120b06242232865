/*
 * Converts AttributeValueDto to and from a six-element structure: key, label and isSelected are
 * required, while imageUrl, hex and hint are optional nullable strings. Decoding gathers each
 * element into a local and a bit mask, then calls the DTO's mask-taking constructor, which throws
 * when any of bits 1, 2 or 32 is missing and nulls absent optional fields. Encoding always writes
 * the required elements and writes each optional one only when non-null or when defaults are
 * requested.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SessionSerializer : GeneratedSerializer<AttributeValueDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.productcard.data.remote.model.product.AttributeValueDto", this, 6).apply {
            addElement("key", false)
            addElement("label", false)
            // The true flags mark optional elements, matching the null defaults of
            // AttributeValueDto's parameters.
            addElement("imageUrl", true)
            addElement("hex", true)
            addElement("hint", true)
            addElement("isSelected", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        // Optional strings use the nullable wrapper so an explicit null in the payload decodes
        // without error.
        return arrayOf(stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, BooleanSerializer)
    }

    override fun deserialize(decoder : Decoder): AttributeValueDto {
        var str4: String? = null
        val beginStructure = decoder.beginStructure(descriptor)
        var z = true
        var i = 0
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str5: String? = null
        var z2 = false
        // Each index sets bit 1 shl index; a payload with key, label, hex and isSelected leaves i
        // at 1+2+8+32, which is 43.
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> z = false
                0 -> {
                    i = i or 1
                    str = beginStructure.decodeStringElement(descriptor,  0)
                }
                1 -> {
                    i = i or 2
                    str2 = beginStructure.decodeStringElement(descriptor, 1)
                }
                2 -> {
                    str4 = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer, str4)
                    i = i or 4
                }
                3 -> {
                    // The locals do not follow position order: str4 holds imageUrl, str3 hex and
                    // str5 hint, which is why the constructor call lists them as str4, str3, str5.
                    str3 = beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, str3)
                    i = i or 8
                }
                4 -> {
                    str5 = beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer, str5)
                    i = i or 16
                }
                5 -> {
                    val decodeBoolean = beginStructure.decodeBooleanElement(descriptor, 5)
                    i = i or 32
                    // z2 defaults to false, but a missing isSelected still fails in the
                    // constructor because bit 32 stays clear.
                    z2 = decodeBoolean
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        return AttributeValueDto(i, str, str2, str4, str3, str5, z2)
    }

    override fun serialize(encoder: Encoder, value : AttributeValueDto) {
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.key)
        beginStructure.encodeStringElement(descriptor, 1, value.label)
        // Each optional string is written only when non-null or when the encoder asks for
        // defaults, so nulls are normally left out and decode back to null.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.imageUrl != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.imageUrl)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.hex != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.hex)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.hint != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.hint)
        }
        beginStructure.encodeBooleanElement(descriptor,  5,  value.isSelected)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
