/*
 * A serializer for UpgradeDevicePropertiesDto with four elements: a String name, a nullable
 * Boolean isEnabled, a nullable String version and a nullable Int count. deserialize loops until
 * decodeElementIndex reports the end, storing each element and ORing its bit into a mask. It then
 * demands the full mask of 15 before building the DTO. serialize writes all four elements, nulls
 * included. The descriptor is built in an init block, and its element order defines the indices 0
 * to 3 that serialize, deserialize and childSerializers rely on.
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

object GroupSerializer : GeneratedSerializer<UpgradeDevicePropertiesDto> {
    override
    fun deserialize(decoder: Decoder): UpgradeDevicePropertiesDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var decodeSequentially = true
        var str: String? = null
        var flags = 0
        var bool: Boolean? = null
        var str2: String? = null
        var count: Int? = null

        while (decodeSequentially) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decodeSequentially = false
                0 -> {
                    str = compositeDecoder.decodeStringElement(descriptor, 0)
                    flags = flags or 1
                }

                1 -> {
                    bool = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        Boolean.serializer(),
                        bool
                    ) as Boolean?
                    flags = flags or 2
                }

                2 -> {
                    str2 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        str2
                    ) as String?
                    flags = flags or 4
                }

                3 -> {
                    // count goes through the nullable Int serializer, so an explicit null is
                    // accepted and still sets flag 8.
                    count = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        Int.serializer(),
                        count
                    ) as Int?
                    flags = flags or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every element is required
        if (15 != (flags and 15)) {
            // Example: name, isEnabled and count without version yield flags 1+2+8 = 11. Since 11
            // and 15 is 11, decoding fails here instead of returning a DTO.
            throwMissingFieldException(flags, 15, descriptor)
        }
        // The non-null cast on str rests on the mask check, because flag 1 is set only after name
        // has been decoded as a String.
        return UpgradeDevicePropertiesDto(
            str as String,
            bool,
            str2,
            count
        )
    }

    override fun serialize(encoder: Encoder, value: UpgradeDevicePropertiesDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.run {
            val descriptor = descriptor
            // Elements are written in index order 0 to 3, matching the descriptor, and null values
            // are passed through rather than omitted.
            encodeStringElement(descriptor, 0, value.name)
            encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.isEnabled)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.version)
            encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.count)
        }
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * The array order follows the descriptor indices; only name uses a non-null serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val nullableBoolean = Boolean.serializer().nullable
        return arrayOf(
            String.serializer(),
            nullableBoolean,
            String.serializer().nullable,
            Int.serializer().nullable
        )
    }

    override val descriptor: SerialDescriptor
    /**
     * Assigns the descriptor val that was declared without an initializer, and the addElement
     * calls fix the indices: name 0, isEnabled 1, version 2, count 3.
     */
    init {
        val serialName = "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.UpgradeDevicePropertiesDto"
        val elementsCount = 4
        val serialDescriptor = PluginGeneratedSerialDescriptor(serialName, this, elementsCount)
        serialDescriptor.addElement("name", isOptional = false)
        serialDescriptor.addElement("isEnabled", isOptional = false)
        serialDescriptor.addElement("version", isOptional = false)
        // Every element is non-optional, in line with the mask of 15 checked in deserialize.
        serialDescriptor.addElement("count", isOptional = false)
        descriptor = serialDescriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
