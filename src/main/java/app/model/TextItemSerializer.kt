/*
 * A serializer for TextItem that uses a descriptor with four elements named name, isEnabled,
 * timeMode and timeZone. serialize always writes name and text, and it writes isEnabled only when
 * it is false or the format encodes defaults. It writes options through ZoneIdSerializer.instance
 * only when options is non-null or defaults are encoded. deserialize reads elements in any order
 * into locals and records each one in a bitmask. It then passes the mask and the values to the
 * TextItem constructor.
 */
@file:OptIn(InternalSerializationApi::class)

package app.model

import app.serialization7.ZoneIdSerializer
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

object TextItemSerializer : GeneratedSerializer<TextItem> {
    override fun serialize(encoder: Encoder, value: TextItem) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.name)
        // isEnabled is written when it is false or when the format asks for defaults, so a true
        // value is left out. On decode, its flag 2 then stays clear.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || !value.isEnabled) {
            compositeEncoder.encodeBooleanElement(descriptor, 1, value.isEnabled)
        }
        // text is written even when null, through the nullable element call, under the element
        // named timeMode.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            2,
            String.serializer(),
            value.text
        )
        // Follows the same skip rule as isEnabled, but keyed on null: options is left out when it
        // is null unless defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.options != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                3,
                ZoneIdSerializer.instance,
                value.options
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TextItem {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var str: String? = null
        // Starts false; if element 1 is absent, this initial value reaches the constructor with
        // flag 2 clear.
        var bool = false
        var str2: String? = null
        // Typed as bn.z_2, the type that ZoneIdSerializer.instance decodes to here, and null until
        // element 3 is read.
        var timeZone: bn.z_2? = null
        // Bits 1, 2, 4 and 8 mark elements 0 to 3, so input holding only name and timeMode gives 1
        // or 4 = 5.
        var flags = 0
        var decodeSequentially = true
        while (decodeSequentially) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> decodeSequentially = false
                0 -> {
                    str = compositeDecoder.decodeStringElement(descriptor, 0)
                    flags = flags or 1
                }

                1 -> {
                    bool = compositeDecoder.decodeBooleanElement(descriptor, 1)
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
                    timeZone = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        ZoneIdSerializer.instance,
                        timeZone
                    ) as bn.z_2?
                    flags = flags or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask is passed first, followed by the four decoded values in index order; str is
        // null if name was absent.
        return TextItem(flags, str, bool, str2, timeZone)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            ZoneIdSerializer.instance.nullable
        )
    }

    /**
     * isEnabled and timeZone are marked optional, matching the two elements that serialize can
     * omit, while name and timeMode are always written.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.remoteconfig.api.data.datasource.model.properties.TimeZonePropertiesDto",
        this,
        4
    ).apply {
        addElement("name", false)
        addElement("isEnabled", true)
        addElement("timeMode", false)
        addElement("timeZone", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
