/*
 * Converts MediaDto to and from any kotlinx format through a descriptor of five required elements
 * in constructor order. The descriptor fixes each element's index. Serialize writes the elements
 * by those indices. Deserialize reads them back in whatever order the decoder reports and records
 * each index it sees as one bit. The addElement order, childSerializers and both methods must stay
 * aligned index for index.
 */
package app.dto

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MediaDtoSerializer : GeneratedSerializer<MediaDto> {
    /**
     * Indices 0 to 4 come from the order of these calls. The false flag marks every element as
     * required, and the count 5 passed above must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.productcard.data.remote.model.product.ProductMediaProductsWidgetContentItemDto.MediaDto", this, 5).apply {
        addElement("imageId", false)
        addElement("imageUrl", false)
        addElement("imageExt", false)
        addElement("imageWidth", false)
        addElement("imageHeight", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer())

    override fun serialize(encoder: Encoder, value: MediaDto) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.imageId)
        output.encodeStringElement(descriptor, 1, value.imageUrl)
        output.encodeStringElement(descriptor, 2, value.imageExt)
        output.encodeIntElement(descriptor, 3, value.imageWidth)
        output.encodeIntElement(descriptor, 4, value.imageHeight)
        output.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    /**
     * Reads elements until the decoder returns -1. An index outside 0..4 throws
     * SerializationException, and a repeated index overwrites the earlier value.
     */
    override fun deserialize(decoder: Decoder): MediaDto {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var imageId: String? = null
        var imageUrl: String? = null
        var imageExt: String? = null
        var imageWidth = 0
        var imageHeight = 0
        // Element n sets bit 2^n, so the bits 1, 2, 4, 8 and 16 add up to 31 only when every
        // element arrived.
        var seenBits = 0

        var complete = true
        while (complete) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> complete = false
                0 -> {
                    imageId = input.decodeStringElement(descriptor, 0)
                    seenBits = seenBits or 1
                }
                1 -> {
                    imageUrl = input.decodeStringElement(descriptor, 1)
                    seenBits = seenBits or 2
                }
                2 -> {
                    imageExt = input.decodeStringElement(descriptor, 2)
                    seenBits = seenBits or 4
                }
                3 -> {
                    imageWidth = input.decodeIntElement(descriptor, 3)
                    seenBits = seenBits or 8
                }
                4 -> {
                    imageHeight = input.decodeIntElement(descriptor, 4)
                    seenBits = seenBits or 16
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // After the structure ends, the mask is checked. For example, input without imageHeight
        // leaves seenBits at 15, and 15 and 31 is 15, not 31, so throwMissingFieldException fires
        // instead of returning a default height of 0.
        input.endStructure(descriptor)
        // All five elements are required
        if (seenBits and 31 != 31) throwMissingFieldException(seenBits, 31, descriptor)
        // The !! cannot fail here, because passing the mask check means each string element was
        // decoded.
        return MediaDto(imageId!!, imageUrl!!, imageExt!!, imageWidth, imageHeight)
    }
}
