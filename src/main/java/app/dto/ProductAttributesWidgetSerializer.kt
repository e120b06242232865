/*
 * Encodes and decodes ProductAttributesWidgetContentItemDto through a four-element descriptor
 * named product.attributes-products-widget. The two list elements take their serializers from the
 * item's companion elementSerializers, so those array slots must match the descriptor indices.
 * GeneralSettingsDto goes through GeneralSettingsDtoSerializer made nullable. Deserialize gathers
 * elements into locals by index, tracks which ones it has seen as bits, and requires only the
 * first three.
 */
package app.dto

import app.serialization.ComponentDiscriminator
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductAttributesWidgetSerializer : GeneratedSerializer<ProductAttributesWidgetContentItemDto> {
    /**
     * The true flag marks generalSettings as optional, matching its null default in the data
     * class. ComponentDiscriminator(28) is attached as a class annotation on this descriptor.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("product.attributes-products-widget", this, 4)
        .apply {
            addElement("selectedVariantId", false)
            addElement("attributes", false)
            addElement("variants", false)
            addElement("generalSettings", true)
            pushClassAnnotation(ComponentDiscriminator(28))
        }

    /**
     * The !! on slots 1 and 2 relies on those companion entries being non-null. Reading value
     * builds the list serializer on first use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val elementSerializers = ProductAttributesWidgetContentItemDto.elementSerializers
        return arrayOf(
            String.serializer(),
            elementSerializers[1]!!.value,
            elementSerializers[2]!!.value,
            GeneralSettingsDtoSerializer.nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProductAttributesWidgetContentItemDto) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.selectedVariantId)
        // The casts restore the list element types that the Array<Lazy<KSerializer<*>>?> storage
        // loses.
        output.encodeSerializableElement(descriptor, 1, ProductAttributesWidgetContentItemDto.elementSerializers[1]!!.value as KSerializer<List<DictionaryDto>>, value.attributes)
        output.encodeSerializableElement(descriptor, 2, ProductAttributesWidgetContentItemDto.elementSerializers[2]!!.value as KSerializer<List<VariantDto>>, value.variants)
        // A null generalSettings is written only when the format asks for default values, and any
        // non-null value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.generalSettings != null)
            output.encodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, value.generalSettings)
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ProductAttributesWidgetContentItemDto {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var selectedVariantId: String? = null
        var attributes: List<DictionaryDto>? = null
        var variants: List<VariantDto>? = null
        var generalSettings: GeneralSettingsDto? = null
        var seenBits = 0

        var complete: Boolean = true
        while (complete) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> complete = false
                0 -> {
                    selectedVariantId = input.decodeStringElement(descriptor, 0)
                    seenBits = seenBits or 1
                }
                1 -> {
                    // The list read so far is passed as the previous value, so a repeated
                    // attributes key hands the earlier list to the decoder.
                    attributes = input.decodeSerializableElement(descriptor, 1, ProductAttributesWidgetContentItemDto.elementSerializers[1]!!.value, attributes) as List<DictionaryDto>
                    seenBits = seenBits or 2
                }
                2 -> {
                    variants = input.decodeSerializableElement(descriptor, 2, ProductAttributesWidgetContentItemDto.elementSerializers[2]!!.value, variants) as List<VariantDto>
                    seenBits = seenBits or 4
                }
                3 -> {
                    generalSettings = input.decodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, generalSettings)
                    seenBits = seenBits or 8
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // Example: input with selectedVariantId, attributes and variants but no generalSettings
        // gives seenBits 7, passes the check and leaves generalSettings null. Input missing
        // variants gives 3, which throws.
        input.endStructure(descriptor)
        // The first three elements are required, generalSettings is optional
        if (seenBits and 7 != 7) throwMissingFieldException(seenBits, 7, descriptor)
        // Bit 8 is never checked, and the !! on the first three locals cannot fail once bits 1, 2
        // and 4 are set.
        return ProductAttributesWidgetContentItemDto(selectedVariantId!!, attributes!!, variants!!, generalSettings)
    }
}
