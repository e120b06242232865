/*
 * Converts ProductSellerProductsWidgetContentItemDto, an item with id, logo URL, name, subtitle,
 * wishlist flag and optional general settings, to and from a six-element structure. Decoding walks
 * element indices as the format yields them, stores each value in a local and sets one bit per
 * index; the DTO's mask-taking constructor then requires all five bits for the required fields.
 * Encoding writes the five required elements unconditionally and the settings only when needed.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object NotificationSerializer : GeneratedSerializer<ProductSellerProductsWidgetContentItemDto> {
    /**
     * The serial name is used as the type name when this class is serialized polymorphically; only
     * generalSettings, at position 5, is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("product.seller-products-widget-v2", this, 6).apply {
            addElement("id", false)
            addElement("logoUrl", false)
            addElement("name", false)
            addElement("subtitle", false)
            addElement("isInWishlist", false)
            addElement("generalSettings", true)
            pushClassAnnotation(ClassDiscriminatorImpl(17))
        }



    /**
     * Order must match the descriptor positions; generalSettings is the only nullable slot.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            GeneralSettingsDtoSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ProductSellerProductsWidgetContentItemDto {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var num = 0
        // z stays false when isInWishlist is absent, but the constructor still rejects that case
        // because bit 16 stays clear.
        var z = false
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var generalSettingsDto: GeneralSettingsDto? = null
        var z2 = true
        while (z2) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            // Bits are 1 shl index, so id, logoUrl, name, subtitle and isInWishlist give 31
            // together; a payload lacking subtitle ends with num 23 and fails the required check.
            when (decodeElementIndex) {
                -1 -> z2 = false
                0 -> {
                    str = beginStructure.decodeStringElement(descriptor, 0)
                    num = num or 1
                }
                1 -> {
                    str2 = beginStructure.decodeStringElement(descriptor, 1)
                    num = num or 2
                }
                2 -> {
                    str3 = beginStructure.decodeStringElement(descriptor, 2)
                    num = num or 4
                }
                3 -> {
                    str4 = beginStructure.decodeStringElement(descriptor, 3)
                    num = num or 8
                }
                4 -> {
                    z = beginStructure.decodeBooleanElement(descriptor, 4)
                    num = num or 16
                }
                5 -> {
                    // Passes the settings decoded so far as the previous value, and records bit 32
                    // even when the element is an explicit null.
                    generalSettingsDto = beginStructure.decodeNullableSerializableElement(
                        descriptor, 5, GeneralSettingsDtoSerializer, generalSettingsDto)
                    num = num or 32
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // endStructure runs before construction, so the decoder finishes the object even when the
        // constructor then throws for missing fields.
        beginStructure.endStructure(descriptor)
        return ProductSellerProductsWidgetContentItemDto(
            num,
            str,
            str2,
            str3,
            str4,
            z,
            generalSettingsDto
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: ProductSellerProductsWidgetContentItemDto
    ) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.id)
        beginStructure.encodeStringElement(descriptor, 1, value.logoUrl)
        beginStructure.encodeStringElement(descriptor, 2, value.name)
        beginStructure.encodeStringElement(descriptor, 3, value.subtitle)
        beginStructure.encodeBooleanElement(descriptor, 4, value.isInWishlist)
        // With null settings and no request for defaults the key is left out entirely; decoding
        // then leaves bit 32 clear and the field becomes null.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.generalSettings != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 5,
                GeneralSettingsDtoSerializer, value.generalSettings)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
