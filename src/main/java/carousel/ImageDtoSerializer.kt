/*
 * Converts ImageDto to and from a one-element structure whose only element, url, is a required
 * string. Decoding loops until the decoder signals the end and fails on any unknown index. It
 * throws a missing-field error if url never appeared. Encoding writes url and closes the
 * structure.
 */
package carousel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ImageDtoSerializer : GeneratedSerializer<ImageDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.valvotra.bnpl.shops.data.model.remote.contentitem.StoreCanValvotraStoresWidgetContentItemDto.ImageDto",
        generatedSerializer = ImageDtoSerializer,
        elementsCount = 1
    ).apply {
        addElement("url", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: Decoder): ImageDto {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var url: String? = null
        var bitMask0 = 0
        var shouldDecode = true

        while (shouldDecode) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    shouldDecode = false
                }
                0 -> {
                    url = compositeDecoder.decodeStringElement(descriptor, 0)
                    // Plain assignment works because there is one element: the mask can only be 0
                    // or 1, and a repeated url key just replaces the string.
                    bitMask0 = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)

        // url is required
        if (bitMask0 and 0x00000001 != 0x00000001) {
            // With an empty structure the mask stays 0. Since 0 and 1 is 0, url is reported
            // missing before the !! below can run.
            throwMissingFieldException(bitMask0, 1, descriptor)
        }

        return ImageDto(url = url!!)
    }

    override fun serialize(encoder: Encoder, value: ImageDto) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.url)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * Delegates to the interface default, since ImageDto is not generic.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }
}
