/*
 * Serializes ConfigBundle as a structure with two elements. "contentByVariantId" is a required map
 * from String keys to ContentByVariantIdPriceDto values, and "generalSettings" is optional and
 * nullable. The map serializer comes from index 0 of ConfigBundle.childSerializers and is shared
 * by childSerializers, deserialize and serialize; the settings go through
 * GeneralSettingsDtoSerializer. Decoding records each element it finds in a bit mask that is
 * passed to ConfigBundle's constructor. Encoding reads the map from attributes and the settings
 * from extra.
 */
package app.dto

import app.dto.ContentByVariantIdPriceDto as VariantConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

object ProductSerializer : GeneratedSerializer<ConfigBundle> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("product.price-products-widget-v2", this, 2).apply {
        addElement("contentByVariantId", false)
        addElement("generalSettings", true)
        pushClassAnnotation(ClassDiscriminatorImpl(14))
    }

    /**
     * Forces the shared lazy map serializer so the descriptor can describe "contentByVariantId".
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(ConfigBundle.childSerializers[0].value as KSerializer<*>, GeneralSettingsDtoSerializer.nullable)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ConfigBundle {
        // one bit per element found in the input
        var bitMask = 0
        val composite = decoder.beginStructure(descriptor)
        val serializers = ConfigBundle.childSerializers
        // The local is named after the attributes property, but it receives the
        // "contentByVariantId" element.
        var attributes: Map<String, VariantConfig>? = null
        var generalSettings: GeneralSettingsDto? = null
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    attributes = composite.decodeSerializableElement(
                        descriptor, 0, serializers[0].value as KSerializer<Map<String, VariantConfig>>, attributes
                    )
                    // Example: input with only "contentByVariantId" gives mask 1, and input with
                    // both keys gives 3.
                    bitMask = bitMask or 1
                }

                1 -> {
                    generalSettings = composite.decodeNullableSerializableElement(descriptor, 1, GeneralSettingsDtoSerializer, generalSettings)
                    bitMask = bitMask or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return ConfigBundle(bitMask, attributes, generalSettings)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ConfigBundle) {
        val composite = encoder.beginStructure(descriptor)
        // Both the element serializer and the attributes value are cast to the map type, because
        // the shared array only holds KSerializer<*>.
        composite.encodeSerializableElement(
            descriptor, 0, ConfigBundle.childSerializers[0].value as KSerializer<Map<String, VariantConfig>>, value.attributes as Map<String, VariantConfig>
        )
        // A null extra is omitted unless the encoder encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.extra != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, GeneralSettingsDtoSerializer, value.extra)
        }

        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
