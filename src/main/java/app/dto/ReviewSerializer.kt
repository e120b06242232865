/*
 * Converts ContentByVariantIdPriceDto, one variant's price data, to and from four elements.
 * "fullPrice" is a required string, "discountPrice" and "percentDiscount" are optional nullable
 * strings, and "isAvailable" is a required boolean. All prices are carried as strings, not
 * numbers. deserialize reads elements in the decoder's order, sets bit 1, 2, 4 or 8 by element
 * index and passes the mask with the values to the DTO constructor. serialize always writes
 * "fullPrice" and "isAvailable", and writes each discount only when it is non-null or defaults are
 * encoded.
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

object ReviewSerializer : GeneratedSerializer<ContentByVariantIdPriceDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.productcard.data.remote.model.product.ProductPriceProductsWidgetV2ContentItemDto.ContentByVariantIdDto",
        this,
        4
    ).apply {
        addElement("fullPrice", false)
        // Optional elements may be missing from input; the two discount elements are the only
        // optional ones here.
        addElement("discountPrice", true)
        addElement("percentDiscount", true)
        addElement("isAvailable", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One String serializer serves index 0 directly and indexes 1 and 2 through its nullable
        // wrapper.
        val string = String.serializer()
        return arrayOf<KSerializer<*>>(
            string,
            string.nullable,
            string.nullable,
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): ContentByVariantIdPriceDto {
        // one bit per element found in the input
        var bitMask = 0
        val composite = decoder.beginStructure(descriptor)
        var fullPrice: String? = null
        var discountPrice: String? = null
        var percentDiscount: String? = null
        // Holds false until "isAvailable" is read; bit 8 records whether it was.
        var isAvailable = false
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    fullPrice = composite.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    discountPrice = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), discountPrice)
                    bitMask = bitMask or 2
                }

                2 -> {
                    percentDiscount = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), percentDiscount)
                    bitMask = bitMask or 4
                }

                3 -> {
                    isAvailable = composite.decodeBooleanElement(descriptor, 3)
                    // Example: input with "fullPrice", "percentDiscount" and "isAvailable" gives 1
                    // or 4 or 8 = 13 and leaves discountPrice null.
                    bitMask = bitMask or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return ContentByVariantIdPriceDto(bitMask, fullPrice, discountPrice, percentDiscount, isAvailable)
    }

    override fun serialize(encoder: Encoder, value: ContentByVariantIdPriceDto) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.fullPrice)
        // Example: with discountPrice = null and defaults off, the element is omitted, and the
        // output holds only fullPrice, a non-null percentDiscount if present, and isAvailable.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.discountPrice != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.discountPrice)
        }

        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.percentDiscount != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.percentDiscount)
        }

        // Required boolean, written even when false.
        composite.encodeBooleanElement(descriptor, 3, value.isAvailable)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
