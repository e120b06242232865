/*
 * Serializes ProductItemDto, written by hand against kotlinx.serialization's generated-serializer
 * interface. It covers id, media, wishlist flag, name, store name, two prices and availability.
 * The descriptor fixes element indices 0 to 7. childSerializers, the decode branches and the
 * encode calls all rely on those indices, so adding or moving a field means changing all four in
 * step. Decoding sets one bit per element seen and hands that mask, with the raw values, to the
 * ProductItemDto constructor.
 */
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

@OptIn(InternalSerializationApi::class)
object LoanSerializer : GeneratedSerializer<ProductItemDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.productcard.data.remote.model.product.ProductItemDto", this, 8).apply {
            addElement("id", false)
            addElement("media", false)
            addElement("isInWishlist", false)
            addElement("name", false)
            addElement("storeName", false)
            addElement("actualPrice", false)
            // fullPrice is the only optional element. When it is absent from input, it stays null
            // and its bit 0x40 stays clear.
            addElement("fullPrice", true)
            addElement("isAvailable", false)
        }

    /**
     * fullPrice's serializer is wrapped in nullable so that a null at index 6 is accepted rather
     * than rejected.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val tmp0 = String.serializer()
        val tmp1_0 = String.serializer()
        // Index 1 uses ProductItemMediaDtoSerializer for media. The order must follow the descriptor.
        return arrayOf(
            tmp0,
            ProductItemMediaDtoSerializer,
            Boolean.serializer(),
            tmp0,
            tmp0,
            tmp0,
            tmp1_0.nullable,
            Boolean.serializer()
        )
    }

    /**
     * Fields start at null or false and are overwritten as elements arrive, in any order. A
     * repeated key keeps the last value and sets the same bit again.
     */
    override fun deserialize(decoder: Decoder): ProductItemDto {
        var index: Int
        var id: String?
        var media: ProductItemMediaDto?
        var isInWishlist: Boolean
        var name: String?
        var storeName: String?
        var actualPrice: String?
        var fullPrice: String?
        var isAvailable: Boolean
        var i: Int
        decoder.beginStructure(descriptor).run {
            index = 0
            id = null
            media = null
            isInWishlist = false
            name = null
            storeName = null
            actualPrice = null
            fullPrice = null
            isAvailable = false
            i = 1
            while (i != 0) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    -1 -> i = 0
                    // Index n sets bit 1 shl n: 0 gives 0x1, 2 gives 0x4 and 7 gives 0x80. A fully
                    // populated item therefore yields 0xFF.
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        index = index or 0x1
                    }
                    1 -> {
                        // The media read so far is passed as previousValue to the media decoder.
                        media = decodeSerializableElement(descriptor, 1, ProductItemMediaDtoSerializer, media)
                        index = index or 0x2
                    }
                    2 -> {
                        isInWishlist = decodeBooleanElement(descriptor, 2)
                        index = index or 0x4
                    }
                    3 -> {
                        name = decodeStringElement(descriptor, 3)
                        index = index or 0x8
                    }
                    4 -> {
                        storeName = decodeStringElement(descriptor, 4)
                        index = index or 0x10
                    }
                    5 -> {
                        actualPrice = decodeStringElement(descriptor, 5)
                        index = index or 0x20
                    }
                    6 -> {
                        // Only this branch uses a nullable decoder, so fullPrice may come in as
                        // null while the other strings may not.
                        fullPrice = decodeNullableSerializableElement(descriptor, 6, String.serializer(), fullPrice)
                        index = index or 0x40
                    }
                    7 -> {
                        isAvailable = decodeBooleanElement(descriptor, 7)
                        index = index or 0x80
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            endStructure(descriptor)
            // For example, input with every element except fullPrice yields mask 0xBF, that is
            // 0xFF minus 0x40.
            return ProductItemDto(index, id, media, isInWishlist, name, storeName, actualPrice, fullPrice, isAvailable)
        }
    }

    /**
     * Required elements are written unconditionally and in descriptor order.
     */
    override fun serialize(encoder: Encoder, value: ProductItemDto) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.id)
            encodeSerializableElement(descriptor, 1, ProductItemMediaDtoSerializer, value.mediaDto)
            encodeBooleanElement(descriptor, 2, value.isInWishlist)
            encodeStringElement(descriptor, 3, value.name)
            encodeStringElement(descriptor, 4, value.storeName)
            encodeStringElement(descriptor, 5, value.actualPrice)
            // A null fullPrice is skipped unless the format asks for default values to be encoded.
            if ((shouldEncodeElementDefault(descriptor, 6)) || value.fullPrice != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.fullPrice)
            }
            encodeBooleanElement(descriptor, 7, value.isAvailable)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
