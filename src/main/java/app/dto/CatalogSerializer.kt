/*
 * Maps ProductHeaderProductsWidgetContentItemDto to a four-element structure. Booleans "isHeader"
 * and "isInWishlist" and the string "description" are required; "generalSettings" is optional,
 * nullable and delegated to GeneralSettingsDtoSerializer. deserialize collects elements in input
 * order, sets one mask bit per descriptor index and passes the mask with the values to the DTO
 * constructor. serialize writes the three required elements unconditionally and "generalSettings"
 * only when it is non-null or defaults are encoded. When kotlinx writes this type polymorphically,
 * it identifies the type by the serial name given here.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

object CatalogSerializer : GeneratedSerializer<ProductHeaderProductsWidgetContentItemDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("product.header-products-widget", this, 4).apply {
        addElement("isHeader", false)
        addElement("isInWishlist", false)
        addElement("description", false)
        addElement("generalSettings", true)
        // Adds a ClassDiscriminatorImpl annotation to the class-level annotations of the
        // descriptor, where any code reading them will find it.
        pushClassAnnotation(ClassDiscriminatorImpl(5))
    }

    /**
     * Order matches element indices 0 to 3. The last entry is the nullable wrapper because
     * "generalSettings" may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Boolean.serializer(), Boolean.serializer(), String.serializer(), GeneralSettingsDtoSerializer.nullable)

    override fun deserialize(decoder: Decoder): ProductHeaderProductsWidgetContentItemDto {
        // one bit per element found in the input
        var bitMask = 0
        val composite = decoder.beginStructure(descriptor)
        var isHeader = false
        var isInWishlist = false
        // Starts null, so a missing "description" reaches the constructor as null together with a
        // clear bit 4.
        var description: String? = null
        var generalSettings: GeneralSettingsDto? = null
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    isHeader = composite.decodeBooleanElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    isInWishlist = composite.decodeBooleanElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    description = composite.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 4
                }

                3 -> {
                    generalSettings = composite.decodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, generalSettings)
                    // Bits by index are 1 isHeader, 2 isInWishlist, 4 description and 8
                    // generalSettings; input with only the three required keys gives 7.
                    bitMask = bitMask or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return ProductHeaderProductsWidgetContentItemDto(bitMask, isHeader, isInWishlist, description, generalSettings)
    }

    override fun serialize(encoder: Encoder, value: ProductHeaderProductsWidgetContentItemDto) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.isHeader)
        composite.encodeBooleanElement(descriptor, 1, value.isInWishlist)
        composite.encodeStringElement(descriptor, 2, value.description)
        // A null generalSettings is left out of the output unless the encoder encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.generalSettings != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, GeneralSettingsDtoSerializer, value.generalSettings)
        }

        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
