/*
 * Converts MediaDto2 to and from a five-element structure made of three strings followed by two
 * Int dimensions, all required. The descriptor, childSerializers, the decode branches and the
 * encode calls share the index order imageId, imageUrl, imageExt, imageWidth, imageHeight.
 * Decoding marks each element read as a bit and checks all five bits once endStructure has run.
 * Encoding writes every element in that same order.
 */
package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object CheckoutSerializer :
    GeneratedSerializer<MediaDto2> {
    /**
     * All five elements are added as non-optional. The string serializers take indices 0 to 2 and
     * the Int serializers take 3 and 4, so inserting an element means renumbering every branch and
     * encode call below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.productcard.data.remote.model.product.ProductMediaProductsWidgetV2ContentItemDto.MediaDto",
            this, 5
        ).apply {
            addElement("imageId", false)
            addElement("imageUrl", false)
            addElement("imageExt", false)
            addElement("imageWidth", false)
            addElement("imageHeight", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(), String.serializer(), String.serializer(),
            Int.serializer(), Int.serializer()
        )

    override fun deserialize(decoder: Decoder): MediaDto2 {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder =
            decoder.beginStructure(desc)
        var seen = 0
        var imageId: String? = null
        var imageUrl: String? = null
        var imageExt: String? = null
        // Width and height start at 0 only as placeholders. A missing dimension is detected by its
        // bit, 8 or 0x10, not by this value.
        var imageWidth = 0
        var imageHeight = 0
        var reading = true
        // Elements are taken in decoder order until -1 ends the structure, and an index outside 0
        // to 4 throws UnknownFieldException.
        while (reading) {
            when (val decodeElementIndex: Int =
                compositeDecoder.decodeElementIndex(desc)) {
                -1 -> reading = false
                0 -> {
                    imageId = compositeDecoder.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    imageUrl = compositeDecoder.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    imageExt = compositeDecoder.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    imageWidth = compositeDecoder.decodeIntElement(desc, 3)
                    seen = seen or 8
                }
                4 -> {
                    imageHeight = compositeDecoder.decodeIntElement(desc, 4)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(desc)
        // Every element is required
        if ((seen and 0x1f) != 0x1f) {
            // If imageHeight is absent, seen is 0x0f, which differs from 0x1f. Decoding therefore
            // fails here instead of producing a height of 0.
            throwMissingFieldException(seen, 0x1f, desc)
        }
        // Each string has passed the mask check, so the non-null assertions hold here.
        return MediaDto2(
            imageId = imageId!!,
            imageUrl = imageUrl!!,
            imageExt = imageExt!!,
            imageWidth = imageWidth,
            imageHeight = imageHeight
        )
    }

    override fun serialize(encoder: Encoder, value: MediaDto2) {
        val obj = value
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder =
            encoder.beginStructure(desc)
        compositeEncoder.encodeStringElement(desc, 0, obj.imageId)
        compositeEncoder.encodeStringElement(desc, 1, obj.imageUrl)
        compositeEncoder.encodeStringElement(desc, 2, obj.imageExt)
        compositeEncoder.encodeIntElement(desc, 3, obj.imageWidth)
        compositeEncoder.encodeIntElement(desc, 4, obj.imageHeight)
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
