/*
 * Encodes and decodes ProductBasicWidgetContentItemDto through a five-element descriptor named
 * product.basic-products-widget: a boolean, three strings and an optional nullable
 * GeneralSettingsDto. Serialize writes the elements in descriptor order. Deserialize reads them in
 * any order, sets one bit per element, and passes its locals to the constructor by position, so
 * the local firstLine carries element 3, name.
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
object ProductBasicWidgetSerializer : GeneratedSerializer<ProductBasicWidgetContentItemDto> {
    /**
     * Indices 0 to 4 set here drive both methods. Only generalSettings is optional, and
     * ComponentDiscriminator(29) is attached as a class annotation on the descriptor.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("product.basic-products-widget", this, 5)
        .apply {
            addElement("isAvailable", false)
            addElement("storeId", false)
            addElement("storeName", false)
            addElement("name", false)
            addElement("generalSettings", true)
            pushClassAnnotation(ComponentDiscriminator(29))
        }

    /**
     * Order must match the descriptor: Boolean, three Strings, then the nullable settings
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        GeneralSettingsDtoSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: ProductBasicWidgetContentItemDto) {
        val descriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.isAvailable)
        output.encodeStringElement(descriptor, 1, value.storeId)
        output.encodeStringElement(descriptor, 2, value.storeName)
        output.encodeStringElement(descriptor, 3, value.name)
        // Skipping a null generalSettings is allowed because the descriptor marks it optional. The
        // format decides through shouldEncodeElementDefault whether such a null still appears.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.generalSettings != null) {
            output.encodeNullableSerializableElement(descriptor, 4, GeneralSettingsDtoSerializer, value.generalSettings)
        }
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): ProductBasicWidgetContentItemDto {
        val descriptor = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var isAvailable: Boolean
        var storeId: String?
        var storeName: String?
        var firstLine: String?
        var generalSettings: GeneralSettingsDto?
        var seenBits = 0

        // These start values are placeholders: the constructor only receives isAvailable false
        // when bit 1 shows it was really read.
        isAvailable = false
        storeId = null
        storeName = null
        firstLine = null
        generalSettings = null
        var complete: Boolean = true
        var index: Int

        while (complete) {
            // Index -1 ends the loop, an index the descriptor lacks throws, and a repeated index
            // overwrites the earlier value.
            when (input.decodeElementIndex(descriptor).also({ index = it })) {
                -1 -> complete = false
                0 -> {
                    isAvailable = input.decodeBooleanElement(descriptor, 0)
                    seenBits = seenBits or 1
                }
                1 -> {
                    storeId = input.decodeStringElement(descriptor, 1)
                    seenBits = seenBits or 2
                }
                2 -> {
                    storeName = input.decodeStringElement(descriptor, 2)
                    seenBits = seenBits or 4
                }
                3 -> {
                    firstLine = input.decodeStringElement(descriptor, 3)
                    seenBits = seenBits or 8
                }
                4 -> {
                    generalSettings = input.decodeNullableSerializableElement(descriptor, 4, GeneralSettingsDtoSerializer, generalSettings) as GeneralSettingsDto?
                    seenBits = seenBits or 16
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // Example: input without storeName yields seenBits 1+2+8 = 11. Since 11 and 15 is 11, not
        // 15, the missing-field exception is thrown. An absent generalSettings (bit 16) is never
        // checked.
        input.endStructure(descriptor)
        // The first four elements are required, generalSettings is optional
        if (seenBits and 15 != 15) throwMissingFieldException(seenBits, 15, descriptor)
        // Arguments go by position, so firstLine fills the name parameter.
        return ProductBasicWidgetContentItemDto(isAvailable, storeId!!, storeName!!, firstLine!!, generalSettings)
    }
}
