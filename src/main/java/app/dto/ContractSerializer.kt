/*
 * Converts ProductInformationProductsWidgetV2ContentItemDto to and from a three-element structure:
 * a title string, a map from variant id to content, and optional general settings. Decoding takes
 * element indices in whatever order the format yields them, records each in a bit mask, and passes
 * the mask with the values to the DTO constructor that takes it. The map serializer is not built
 * here but taken from slot 1 of the DTO companion's lazy childSerializers.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.dto.ContentByVariantIdDto3 as ContentByVariantIdDto
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ContractSerializer : GeneratedSerializer<ProductInformationProductsWidgetV2ContentItemDto> {

    /**
     * Element names are the wire keys; only generalSettings is marked optional, so a payload may
     * omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("product.information-products-widget-v2", this, 3).apply {
            addElement("title", false)
            addElement("contentByVariantId", false)
            addElement("generalSettings", true)
            pushClassAnnotation(ClassDiscriminatorImpl(8))
        }

    override fun childSerializers(): Array<KSerializer<*>> {

        // Reading value forces the lazy map serializer on first use; the !! means slot 1 must hold
        // a lazy entry or this throws NullPointerException.
        val lazy = ProductInformationProductsWidgetV2ContentItemDto.childSerializers[1]
        return arrayOf(
            StringSerializer,
            lazy!!.value as KSerializer<*>,
            GeneralSettingsDtoSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ProductInformationProductsWidgetV2ContentItemDto
    {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazy2 = ProductInformationProductsWidgetV2ContentItemDto.childSerializers
        var objectOrNull: GeneralSettingsDto? = null
        var z = true
        var i = 0
        var str: String? = null
        var obj4: Any? = null
        // Ends when decodeElementIndex returns -1, meaning no elements remain; index 0 sets bit 1,
        // index 1 bit 2 and index 2 bit 4, so a payload with only title and contentByVariantId
        // leaves i at 3.
        while (z) {
            val decodeElementIndex2 = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex2 != -1) {
                if (decodeElementIndex2 != 0) {
                    if (decodeElementIndex2 != 1) {
                        if (decodeElementIndex2 != 2) {
                            // Indices beyond the three declared elements are rejected rather than
                            // skipped.
                            throw UnknownFieldException(decodeElementIndex2)
                        }
                        objectOrNull = beginStructure.decodeNullableSerializableElement(
                            descriptor,  2, GeneralSettingsDtoSerializer, objectOrNull)

                        i = i or 4
                    } else {
                        obj4 = beginStructure.decodeSerializableElement(descriptor,  1, lazy2[1]!!.value as KSerializer<*>, obj4)
                        i = i or 2
                    }
                } else {
                    str = beginStructure.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
            } else {
                z = false
            }
        }
        beginStructure.endStructure(descriptor)
        // The map comes back as Any? because the lazy serializer is untyped, hence the unchecked
        // cast.
        @Suppress("UNCHECKED_CAST")
        return ProductInformationProductsWidgetV2ContentItemDto(
            i,
            str,
            obj4 as Map<String, ContentByVariantIdDto>?,
            objectOrNull
        )
    }

    override fun serialize(encoder: Encoder, value: ProductInformationProductsWidgetV2ContentItemDto) {
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.title)
        @Suppress("UNCHECKED_CAST")
        beginStructure.encodeSerializableElement(
            descriptor,
            1,
            ProductInformationProductsWidgetV2ContentItemDto.childSerializers[1]!!.value as KSerializer<Any?>,
            value.prices
        )
        // generalSettings is written only when non-null or when the encoder asks for defaults, so
        // a null value is normally left out of the output.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.extra != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2,
                GeneralSettingsDtoSerializer, value.extra)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
