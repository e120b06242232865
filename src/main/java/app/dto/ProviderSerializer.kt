/*
 * Serializes ProductV2ItemDto, written by hand against kotlinx.serialization's
 * generated-serializer interface. Its layout mirrors ProductItemDto, except that subtitle takes
 * the place of storeName and an optional badge is added at index 8, handled through
 * BadgeDto.serializer(). deserialize accepts elements in whatever order the decoder reports them
 * and keeps a nine-bit presence mask. It hands that mask and the raw values to the
 * ProductV2ItemDto constructor. serialize always writes the required elements and writes the two
 * optional ones only when they are non-null or defaults must be encoded.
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
object ProviderSerializer : GeneratedSerializer<ProductV2ItemDto> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.productcard.data.remote.model.product.ProductV2ItemDto", this, 9).apply {
            addElement("id", false)
            addElement("media", false)
            addElement("isInWishlist", false)
            addElement("name", false)
            addElement("subtitle", false)
            addElement("actualPrice", false)
            addElement("fullPrice", true)
            addElement("isAvailable", false)
            // fullPrice and badge are the only optional elements. badge's presence bit is 0x100,
            // the first bit beyond one byte.
            addElement("badge", true)
        }

    /**
     * The order must follow the descriptor: index 1 uses ProductV2ItemMediaDtoSerializer, and
     * indices 6 and 8 are nullable wrappers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val tmp0 = String.serializer()
        val tmp1_0 = String.serializer()
        return arrayOf(
            tmp0,
            ProductV2ItemMediaDtoSerializer,
            Boolean.serializer(),
            tmp0,
            tmp0,
            tmp0,
            tmp1_0.nullable,
            Boolean.serializer(),
            BadgeDto.serializer().nullable
        )
    }

    /**
     * Locals start at null or false and are filled only as their keys arrive. A key that appears
     * twice keeps its last value.
     */
    override fun deserialize(decoder: Decoder): ProductV2ItemDto {
        var index: Int
        var id: String?
        var media: ProductV2ItemMediaDto?
        var isInWishlist: Boolean
        var name: String?
        var subtitle: String?
        var actualPrice: String?
        var fullPrice: String?
        var isAvailable: Boolean
        var badge: BadgeDto?
        var i: Int
        decoder.beginStructure(descriptor).run {
            index = 0
            id = null
            media = null
            isInWishlist = false
            name = null
            subtitle = null
            actualPrice = null
            fullPrice = null
            isAvailable = false
            badge = null
            i = 1
            // The loop flag i drops to 0 only on -1, meaning end of structure. Any index outside 0
            // to 8 throws UnknownFieldException.
            while (i != 0) {
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    -1 -> i = 0
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        index = index or 0x1
                    }
                    1 -> {
                        // The media read so far is passed as previousValue to the media decoder.
                        media = decodeSerializableElement(descriptor, 1, ProductV2ItemMediaDtoSerializer, media)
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
                        subtitle = decodeStringElement(descriptor, 4)
                        index = index or 0x10
                    }
                    5 -> {
                        actualPrice = decodeStringElement(descriptor, 5)
                        index = index or 0x20
                    }
                    6 -> {
                        // The nullable decoder lets fullPrice arrive as an explicit null and still
                        // sets bit 0x40.
                        fullPrice = decodeNullableSerializableElement(descriptor, 6, String.serializer(), fullPrice)
                        index = index or 0x40
                    }
                    7 -> {
                        isAvailable = decodeBooleanElement(descriptor, 7)
                        index = index or 0x80
                    }
                    8 -> {
                        // The badge read so far is passed as previousValue, and an explicit null
                        // is accepted.
                        badge = decodeNullableSerializableElement(descriptor, 8, BadgeDto.serializer(), badge)
                        index = index or 0x100
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            endStructure(descriptor)
            // Input with every element yields mask 0x1FF, while input without fullPrice and badge
            // yields 0xBF. Absent required fields reach the constructor as null or false, and only
            // the mask tells them apart from read values.
            return ProductV2ItemDto(index, id, media, isInWishlist, name, subtitle, actualPrice, fullPrice, isAvailable, badge)
        }
    }

    /**
     * Elements are written in descriptor order so that index-based formats read them back into the
     * same slots.
     */
    override fun serialize(encoder: Encoder, value: ProductV2ItemDto) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.id)
            encodeSerializableElement(descriptor, 1, ProductV2ItemMediaDtoSerializer, value.mediaDto)
            encodeBooleanElement(descriptor, 2, value.isInWishlist)
            encodeStringElement(descriptor, 3, value.name)
            encodeStringElement(descriptor, 4, value.subtitle)
            encodeStringElement(descriptor, 5, value.actualPrice)
            // A null fullPrice is omitted unless the format requests encoding of default values.
            if ((shouldEncodeElementDefault(descriptor, 6)) || value.fullPrice != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.fullPrice)
            }
            encodeBooleanElement(descriptor, 7, value.isAvailable)
            // badge follows the same rule: it is written when non-null or when defaults must be
            // encoded.
            if ((shouldEncodeElementDefault(descriptor, 8)) || value.badge != null) {
                encodeNullableSerializableElement(descriptor, 8, BadgeDto.serializer(), value.badge)
            }
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
