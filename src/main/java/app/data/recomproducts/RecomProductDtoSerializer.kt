/*
 * Converts RecomProductDto to and from a kotlinx.serialization structure of eight indexed
 * elements, nesting the product's media through MediaDtoSerializer. The descriptor's names and
 * indices drive serialize, deserialize and childSerializers alike. A field that is added or moved
 * must therefore change in all three and in the constructor call. Only fullPrice is optional, and
 * the other seven are declared required. Decoding collects values in input order and passes a bit
 * mask of the indices it saw to the RecomProductDto constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.recomproducts

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
internal object RecomProductDtoSerializer : GeneratedSerializer<RecomProductDto> {
    /**
     * Indices 0 to 7 follow this addElement order. The true flag on fullPrice is the only optional
     * marker.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.recomproducts.RecomProductDto", this, 8).also {
            it.addElement("id", false)
            it.addElement("media", false)
            it.addElement("isInWishlist", false)
            it.addElement("name", false)
            it.addElement("storeName", false)
            it.addElement("actualPrice", false)
            it.addElement("isAvailable", false)
            it.addElement("fullPrice", true)
        }

    override fun serialize(encoder: Encoder, value: RecomProductDto) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        compositeOutput.encodeStringElement(serialDesc, 0, value.id)
        // The nested media object is written as its own structure by MediaDtoSerializer, not
        // flattened into this one.
        compositeOutput.encodeSerializableElement(serialDesc, 1, MediaDtoSerializer, value.media)
        compositeOutput.encodeBooleanElement(serialDesc, 2, value.isInWishlist)
        compositeOutput.encodeStringElement(serialDesc, 3, value.name)
        compositeOutput.encodeStringElement(serialDesc, 4, value.storeName)
        compositeOutput.encodeStringElement(serialDesc, 5, value.actualPrice)
        compositeOutput.encodeBooleanElement(serialDesc, 6, value.isAvailable)
        // A null fullPrice is skipped unless the format is set to encode defaults, so a reader may
        // find no fullPrice key at all.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 7) || value.fullPrice != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, value.fullPrice)
        }
        compositeOutput.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): RecomProductDto {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)

        // Each read sets the bit for its index. All seven required elements with no fullPrice give
        // 0b01111111 = 127, and all eight give 255. Unread booleans stay false and unread
        // references stay null until the constructor receives the mask.
        var bitMask0 = 0
        var id: String? = null
        var media: MediaDto? = null
        var isInWishlist = false
        var name: String? = null
        var storeName: String? = null
        var actualPrice: String? = null
        var isAvailable = false
        var fullPrice: String? = null

        loop@ while (true) {
            when (val elementIndex = compositeInput.decodeElementIndex(serialDesc)) {
                DECODE_DONE -> break@loop

                0 -> {
                    id = compositeInput.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    // The earlier media value is passed back in, so a second media element in the
                    // same object is decoded with the first as its previous value.
                    media = compositeInput.decodeSerializableElement(serialDesc, 1, MediaDtoSerializer, media)
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                2 -> {
                    isInWishlist = compositeInput.decodeBooleanElement(serialDesc, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }

                3 -> {
                    name = compositeInput.decodeStringElement(serialDesc, 3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }

                4 -> {
                    storeName = compositeInput.decodeStringElement(serialDesc, 4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }

                5 -> {
                    actualPrice = compositeInput.decodeStringElement(serialDesc, 5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }

                6 -> {
                    isAvailable = compositeInput.decodeBooleanElement(serialDesc, 6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }

                // fullPrice may be an explicit null in the input. Its bit is still set, so an
                // explicit null counts as present.
                7 -> {
                    fullPrice = compositeInput.decodeNullableSerializableElement(serialDesc, 7, StringSerializer, fullPrice)
                    bitMask0 = bitMask0 or (1 shl 7)
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }

        compositeInput.endStructure(serialDesc)
        return RecomProductDto(bitMask0, id, media, isInWishlist, name, storeName, actualPrice, isAvailable, fullPrice)
    }

    /**
     * The order must line up with the descriptor indices. Index 1 reuses MediaDtoSerializer, and
     * index 7 is the nullable String serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val child7 = StringSerializer.nullable
        return arrayOf(StringSerializer, MediaDtoSerializer, BooleanSerializer, StringSerializer, StringSerializer, StringSerializer, BooleanSerializer, child7)
    }
}
