/*
 * Converts ProductPriceProductsWidgetContentItemDto to and from a five-element structure.
 * "isAvailable" is a required boolean and "fullPrice" a required string. "discountPrice" and
 * "percentDiscount" are optional nullable strings, and "generalSettings" is optional, nullable and
 * handled by GeneralSettingsDtoSerializer. The descriptor's element order drives both directions:
 * childSerializers lists serializers in that order, deserialize sets mask bits by that index and
 * serialize writes elements in that order. The DTO constructor takes its arguments in a different
 * order, with generalSettings first and isAvailable last, so keep the two orders apart when either
 * side changes.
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

object ScheduleSerializer : GeneratedSerializer<ProductPriceProductsWidgetContentItemDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("product.price-products-widget", this, 5).apply {
        addElement("isAvailable", false)
        addElement("fullPrice", false)
        addElement("discountPrice", true)
        addElement("percentDiscount", true)
        addElement("generalSettings", true)
        // Adds a ClassDiscriminatorImpl annotation to the class-level annotations of the
        // descriptor.
        pushClassAnnotation(ClassDiscriminatorImpl(13))
    }

    /**
     * Three of the five serializers are nullable wrappers; isAvailable and fullPrice use non-null
     * serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        val discountPriceSerializer = string.nullable
        val percentDiscountSerializer = string.nullable
        val generalSettingsSerializer = GeneralSettingsDtoSerializer.nullable
        return arrayOf<KSerializer<*>>(Boolean.serializer(), string, discountPriceSerializer, percentDiscountSerializer, generalSettingsSerializer)
    }

    override fun deserialize(decoder: Decoder): ProductPriceProductsWidgetContentItemDto {
        // one bit per element found in the input
        var bitMask = 0
        val composite = decoder.beginStructure(descriptor)
        var fullPrice: String? = null
        var discountPrice: String? = null
        var percentDiscount: String? = null
        var generalSettings: GeneralSettingsDto? = null
        // Declared last here, but isAvailable is descriptor index 0, so its bit is 1, not 0x10.
        var isAvailable = false
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    isAvailable = composite.decodeBooleanElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    fullPrice = composite.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    discountPrice = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), discountPrice)
                    bitMask = bitMask or 4
                }

                3 -> {
                    percentDiscount = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), percentDiscount)
                    bitMask = bitMask or 8
                }

                4 -> {
                    generalSettings = composite.decodeNullableSerializableElement(descriptor, 4, GeneralSettingsDtoSerializer, generalSettings)
                    // Example: input with "isAvailable", "fullPrice" and "generalSettings" gives 1
                    // or 2 or 0x10 = 19 and leaves both discounts null.
                    bitMask = bitMask or 0x10
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Arguments follow the constructor's order, not the descriptor's: generalSettings comes
        // right after the mask and isAvailable comes last, while the mask keeps its
        // descriptor-index bits.
        return ProductPriceProductsWidgetContentItemDto(bitMask, generalSettings, fullPrice, discountPrice, percentDiscount, isAvailable)
    }

    override fun serialize(encoder: Encoder, value: ProductPriceProductsWidgetContentItemDto) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.isAvailable)
        composite.encodeStringElement(descriptor, 1, value.fullPrice)
        // Each of the three optional elements is skipped when null unless defaults are encoded, so
        // with all of them null and defaults off only "isAvailable" and "fullPrice" are written.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.discountPrice != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.discountPrice)
        }

        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.percentDiscount != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.percentDiscount)
        }

        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.generalSettings != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, GeneralSettingsDtoSerializer, value.generalSettings)
        }

        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
