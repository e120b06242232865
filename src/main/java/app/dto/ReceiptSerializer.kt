/*
 * Converts ContentByVariantIdDto, imported under that alias for ContentByVariantIdDto3, to and
 * from a one-element structure holding the productAbout string. Decoding reads until the decoder
 * reports no more elements and passes a seen flag with the string to the DTO constructor; encoding
 * always writes the string. ContractSerializer casts its contentByVariantId map to this type as
 * the map value.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.dto.ContentByVariantIdDto3 as ContentByVariantIdDto
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ReceiptSerializer : GeneratedSerializer<ContentByVariantIdDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.productcard.data.remote.model.product.ProductInformationProductsWidgetV2ContentItemDto.ContentByVariantIdDto",
        this,
        1
    ).apply {
        addElement("productAbout", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer)
    }

    override fun deserialize(decoder: Decoder): ContentByVariantIdDto {
        val beginStructure = decoder.beginStructure(descriptor)
        var num: Int
        var utf: String?
        var decodeElementIndex: Int
        num = 0
        utf = null
        var z2: Boolean
        z2 = true
        while (z2) {
            decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    throw UnknownFieldException(decodeElementIndex)
                }
                utf = beginStructure.decodeStringElement(descriptor, 0)
                // Assigns 1 rather than OR-ing because there is only one element; num stays 0 when
                // productAbout never appears.
                num = 1
            } else {
                z2 = false
            }
        }
        beginStructure.endStructure(descriptor)
        // When the element is absent, the constructor receives num 0 together with a null string.
        return ContentByVariantIdDto(num, utf)
    }

    override fun serialize(encoder: Encoder, value: ContentByVariantIdDto) {
        val beginStructure = encoder.beginStructure(descriptor)
        // The DTO property about is written under the key productAbout.
        beginStructure.encodeStringElement(descriptor, 0, value.about)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

}
