/*
 * A serializer for MapPayload under the serial name "product.media-products-widget-v2", with a
 * required contentByVariantId map at index 0 and an optional, nullable generalSettings at index 1.
 * serialize always writes the map, and it writes the settings only when they are non-null or the
 * format encodes defaults. deserialize reads both elements in any order, records each one seen in
 * a bitmask, and hands the mask with both values to MapPayload's constructor. The map serializer
 * is taken from MapPayload.lazySerializers[0] through a single property.
 */
@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

object MapPayloadSerializer : GeneratedSerializer<MapPayload> {
    /**
     * This is a getter, not a stored field, so each use re-reads slot 0. The cast to a
     * String-keyed map serializer is unchecked and only changes static types.
     */
    @Suppress("UNCHECKED_CAST")
    private val mapSerializer get() = MapPayload.lazySerializers[0].value as KSerializer<Map<String, *>?>

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "product.media-products-widget-v2",
            generatedSerializer = this,
            elementsCount = 2
        ).apply {
            addElement("contentByVariantId", isOptional = false)
            addElement("generalSettings", isOptional = true)
            // Attaches a class annotation to the descriptor for formats that inspect descriptor
            // annotations.
            pushClassAnnotation(ClassDiscriminatorImpl(10))
        }

    override fun serialize(encoder: Encoder, value: MapPayload) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Casting the map to String keys makes it match mapSerializer's declared type; no
        // conversion happens at runtime.
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            mapSerializer,
            @Suppress("UNCHECKED_CAST") (value.contentByVariantId as Map<String, *>?)
        )
        // Example: with generalSettings null and a format that does not encode defaults, only
        // contentByVariantId appears in the output.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.generalSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor,
                1,
                GeneralSettingsDtoSerializer,
                value.generalSettings
            )
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MapPayload {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var map: Map<String, *>? = null
        var obj: GeneralSettingsDto? = null
        var flags = 0
        var decodeSequentially = true

        while (decodeSequentially) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    map = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        mapSerializer,
                        map
                    )
                    // Bit 1 marks the map and bit 2 marks the settings, so input with both gives 3
                    // and input with only the map gives 1.
                    flags = flags or 1
                }

                1 -> {
                    obj = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        GeneralSettingsDtoSerializer,
                        obj
                    )
                    flags = flags or 2
                }

                -1 -> decodeSequentially = false
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // The mask is passed first, so the constructor receives which elements were read along
        // with map and obj, either of which may still be null.
        return MapPayload(flags, map, obj)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            mapSerializer,
            GeneralSettingsDtoSerializer.nullable
        )
    }
}
