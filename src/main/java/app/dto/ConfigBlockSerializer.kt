/*
 * A serializer for ProductBasicProductsWidgetV2ContentItemDto under the serial name
 * "product.basic-products-widget-v2", with five elements: two nullable strings, a title, a
 * contentByVariantId map and nullable general settings. serialize leaves out the three nullable
 * elements when they are null unless the format asks for defaults, and it always writes title and
 * the map. deserialize collects values in any order and ORs one bit per element into a mask. It
 * then passes the mask and the values to the constructor. The map serializer comes from the DTO's
 * lazySerializers slot 3 in serialize, deserialize and childSerializers.
 */
@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

/**
 * Реализация @Serializable
 */
@Suppress("unused")
object ConfigBlockSerializer : GeneratedSerializer<ProductBasicProductsWidgetV2ContentItemDto> {
    /**
     * Element indices 0 to 4 follow the addElement order below, and every index used in the encode
     * and decode branches refers to them.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "product.basic-products-widget-v2",
            this,
            5,
        )
            .apply {
                // sellerId, brandId and generalSettings are flagged optional, matching the three
                // elements that serialize may leave out.
                addElement("sellerId", true)
                addElement("brandId", true)
                addElement("title", false)
                addElement("contentByVariantId", false)
                addElement("generalSettings", true)
                // Attaches a class annotation to the descriptor, so formats that read descriptor
                // annotations see it on this class.
                pushClassAnnotation(ClassAnnotation(0))
            }

    override fun serialize(
        encoder: Encoder,
        value: ProductBasicProductsWidgetV2ContentItemDto
    ) {
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.run {
            with(ProductBasicProductsWidgetV2ContentItemDto) {
                with(descriptor) {

                    // Example: if sellerId is null and the format does not encode defaults,
                    // shouldEncodeElementDefault is false and the key is absent from the output; a
                    // non-null sellerId is always written.
                    if (shouldEncodeElementDefault(this, 0) || value.sellerId != null) encodeNullableSerializableElement(
                        this,
                        0,
                        String.serializer(),
                        value.sellerId
                    )

                    if (shouldEncodeElementDefault(this, 1) || value.brandId != null) encodeNullableSerializableElement(
                        this,
                        1,
                        String.serializer(),
                        value.brandId
                    )

                    // encodeStringElement takes a non-null String, so title is written directly
                    // without a nullable wrapper.
                    encodeStringElement(this, 2, value.title)

                    encodeSerializableElement(
                        this,
                        3,
                        ProductBasicProductsWidgetV2ContentItemDto.lazySerializers[3].value,
                        value.contentByVariantId
                    )

                    // Uses the same omit-when-null rule as sellerId, with
                    // GeneralSettingsDtoSerializer passed to the nullable element call.
                    if (shouldEncodeElementDefault(this, 4) || value.generalSettings != null) encodeNullableSerializableElement(
                        this,
                        4,
                        GeneralSettingsDtoSerializer,
                        value.generalSettings
                    )
                }
            }
        }
        compositeEncoder.endStructure(descriptor)
    }

    override
    fun deserialize(decoder: Decoder): ProductBasicProductsWidgetV2ContentItemDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // Cleared when decodeElementIndex returns -1, which ends the loop.
        var readability = true
        var index: Int
        // переменная для кэширования объекта-фабрики десериализатора
        val deserializer = ProductBasicProductsWidgetV2ContentItemDto.lazySerializers

        // Bitmask of the elements actually read: 0x1 sellerId, 0x2 brandId, 0x4 title, 0x8
        // contentByVariantId and 0x10 generalSettings. Input holding only title and the map ends
        // as 0x4 or 0x8 = 0xC.
        var idx = 0
        var sellerId: String? = null
        var brandId: String? = null
        // Stays null if the input has no title; the null still reaches the constructor, along with
        // a mask that lacks 0x4.
        var title: String? = null
        var contentByVariantId: Map<Int, *>? = null
        var generalSettings: GeneralSettingsDto? = null

        while (readability) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // Passing the earlier sellerId as previousValue means a duplicate key is
                    // decoded with the prior value available.
                    sellerId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer(),
                        sellerId
                    ) as String?
                    idx = idx or 0x1
                }

                1 -> {
                    brandId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        brandId
                    ) as String?
                    idx = idx or 0x2
                }

                2 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, 2)
                    idx = idx or 0x4
                }

                3 -> {
                    // The result is cast to a map with Int keys; the real key and value types are
                    // set by the serializer in slot 3.
                    contentByVariantId = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        3,
                        deserializer[3].value,
                        contentByVariantId
                    ) as Map<Int, *>?
                    idx = idx or 0x8
                }

                4 -> {
                    generalSettings = compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4, GeneralSettingsDtoSerializer, generalSettings,
                    ) as GeneralSettingsDto?
                    idx = idx or 0x10
                }

                -1 -> readability = false
                else -> throw UnknownFieldException(index)
            }
        }
        // The decoder is told the structure is finished before the object is built.
        compositeDecoder.endStructure(descriptor)
        return ProductBasicProductsWidgetV2ContentItemDto(
            idx, sellerId, brandId,
            title, contentByVariantId, generalSettings
        )
    }

    // метод подстановки дженериков при его наличии
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * The order must match the descriptor indices: nullable wrappers for the three optional
     * elements, and plain serializers for title and the map.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ProductBasicProductsWidgetV2ContentItemDto.lazySerializers
        val nullableString = String.serializer().nullable
        val stringSerializer = String.serializer()
        val contentSerializer = lazySerializers[3].value
        return arrayOf(nullableString, nullableString, stringSerializer, contentSerializer, GeneralSettingsDtoSerializer.nullable)
    }
}
