/*
 * Encodes and decodes ProductV2ItemMediaDto with the same four elements and rules as the
 * ProductItemMediaDto serializer, under a serial name nested in ProductV2ItemDto. imageUrl,
 * imageWidth and imageHeight are required, while imageExt is optional and nullable. Each decoded
 * key sets its own seen0 bit, and the final mask check decides whether the object can be built.
 */
package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ProductV2ItemMediaDtoSerializer : KSerializer<ProductV2ItemMediaDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.valvotra.bnpl.productcard.data.remote.model.product.ProductV2ItemDto.MediaDto"
    ) {
        element<String>("imageUrl")
        // Being optional, imageExt may be absent from the input and is then left as null.
        element<String?>("imageExt", isOptional = true)
        element<Int>("imageWidth")
        element<Int>("imageHeight")
    }

    override fun serialize(encoder: Encoder, value: ProductV2ItemMediaDto) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.imageUrl)
            // Omits imageExt when it is null unless the format wants defaults written, so a round
            // trip of a null value yields null again.
            if (shouldEncodeElementDefault(descriptor, 1) || value.imageExt != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    value.imageExt
                )
            }
            encodeIntElement(descriptor, 2, value.imageWidth)
            encodeIntElement(descriptor, 3, value.imageHeight)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ProductV2ItemMediaDto {
        var seen0 = 0
        var imageUrl: String? = null
        var imageExt: String? = null
        // These zeros never reach a result when a dimension is missing, because the mask check
        // throws first.
        var imageWidth = 0
        var imageHeight = 0
        decoder.beginStructure(descriptor).apply {
            var shouldDecode = true
            while (shouldDecode) {
                // Keys may come in any order; -1 ends decoding and an index outside 0 to 3 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        imageUrl = decodeStringElement(descriptor, 0)
                        seen0 = seen0 or 0x00000001
                    }

                    1 -> {
                        // Accepts an explicit null as well as a string, and still sets bit 0x2.
                        imageExt = decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            imageExt
                        )
                        seen0 = seen0 or 0x00000002
                    }

                    2 -> {
                        imageWidth = decodeIntElement(descriptor, 2)
                        seen0 = seen0 or 0x00000004
                    }

                    3 -> {
                        imageHeight = decodeIntElement(descriptor, 3)
                        seen0 = seen0 or 0x00000008
                    }

                    -1 -> shouldDecode = false
                    else -> throw UnknownFieldException(index)
                }
            }
        }.endStructure(descriptor)
        // Every element except imageExt is required
        if ((seen0 and 0x0000000d) != 0x0000000d) {
            // Mask 0xd leaves out bit 0x2 for imageExt. For example, seen0 = 0xb (no imageWidth)
            // masks to 0x9, which is not 0xd, so imageWidth is reported missing.
            throwMissingFieldException(seen0, 0x0000000d, descriptor)
        }
        // This point is reached only once url, width and height were all read, so the assertion on
        // imageUrl holds.
        return ProductV2ItemMediaDto(
            imageUrl = imageUrl!!,
            imageExt = imageExt,
            imageWidth = imageWidth,
            imageHeight = imageHeight
        )
    }
}
