/*
 * A serializer for UpgradeAppPropertiesDto with three elements: a String name, a nullable Boolean
 * isEnabled and a nullable String version. serialize passes all three to the encoder every time,
 * nulls included, and deserialize reads them in any order, setting one bit per element. After the
 * loop, any mask short of 7 raises a missing-field error, so even the nullable elements must be
 * present as keys. The DTO's companion serializer() returns this object.
 */
@file:OptIn(InternalSerializationApi::class)

package app.model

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

object EmptyItemSerializer : GeneratedSerializer<UpgradeAppPropertiesDto> {
    override fun deserialize(decoder: Decoder): UpgradeAppPropertiesDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // The locals start null, but the flags mask, not these values, decides whether decoding is
        // complete.
        var str: String? = null
        var flags = 0
        var bool: Boolean? = null
        var decodeSequentially = true
        var str2: String? = null
        while (decodeSequentially) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decodeSequentially = false
                0 -> {
                    str = compositeDecoder.decodeStringElement(descriptor, 0)
                    flags = flags or 1
                }
                1 -> {
                    // The cast narrows the value returned through the nullable serializer back to
                    // Boolean?; an explicit null here still sets flag 2.
                    bool = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), bool) as Boolean?
                    flags = flags or 2
                }
                2 -> {
                    str2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), str2) as String?
                    flags = flags or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required
        if (7 != (flags and 7)) {
            // Example: input with name and version but no isEnabled gives flags 1 or 4 = 5. Since
            // 5 and 7 is 5, not 7, this call reports the missing element from the mask and the
            // descriptor.
            throwMissingFieldException(flags, 7, descriptor)
        }
        // str is non-null here because flag 1 is set only after decodeStringElement returns.
        return UpgradeAppPropertiesDto(str as String, bool, str2)
    }

    override fun serialize(encoder: Encoder, value: UpgradeAppPropertiesDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.name)
        // Nulls are passed to the encoder rather than skipped, which keeps isEnabled and version
        // present for formats that write null values.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.isEnabled)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.version)
        compositeEncoder.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Boolean.serializer().nullable,
            String.serializer().nullable
        )
    }

    /**
     * All three elements are declared non-optional, which is consistent with the check of the full
     * mask in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.UpgradeAppPropertiesDto",
        this,
        3
    ).apply {
        addElement("name", false)
        addElement("isEnabled", false)
        addElement("version", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
