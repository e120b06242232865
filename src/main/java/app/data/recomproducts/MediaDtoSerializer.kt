/*
 * Converts MediaDto to and from any kotlinx.serialization format as a structure of four indexed
 * elements: imageUrl, imageWidth, imageHeight and an optional nullable imageExt. The descriptor
 * fixes the names and indices that serialize, deserialize and childSerializers all depend on, so
 * any change to one of them must be made in all three. Decoding reads values in whatever order the
 * input gives them. It records which indices were seen in a bit mask and passes that mask to the
 * MediaDto constructor along with the values.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
internal object MediaDtoSerializer : GeneratedSerializer<MediaDto> {
    /**
     * Element indices follow the addElement order, 0 to 3, and the boolean argument marks only
     * imageExt as optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.mainscreen.data.datasource.remote.model.recomproducts.MediaDto", this, 4).also {
            it.addElement("imageUrl", false)
            it.addElement("imageWidth", false)
            it.addElement("imageHeight", false)
            it.addElement("imageExt", true)
        }

    override fun serialize(encoder: Encoder, value: MediaDto) {
        val serialDesc = descriptor
        val compositeOutput = encoder.beginStructure(serialDesc)
        compositeOutput.encodeStringElement(serialDesc, 0, value.imageUrl)
        compositeOutput.encodeIntElement(serialDesc, 1, value.imageWidth)
        compositeOutput.encodeIntElement(serialDesc, 2, value.imageHeight)
        // A null imageExt is left out of the output unless the format asks for defaults to be
        // encoded. A non-null value is always written.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 3) || value.imageExt != null) {
            compositeOutput.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, value.imageExt)
        }
        compositeOutput.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): MediaDto {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(serialDesc)

        // Reading element n sets bit n. For example, input with url, width and height but no
        // imageExt ends with a mask of 0b0111 = 7. Width and height stay 0, and the strings stay
        // null, for any element that is never read.
        var bitMask0 = 0
        var imageUrl: String? = null
        var imageWidth = 0
        var imageHeight = 0
        var imageExt: String? = null

        // Elements may arrive in any order. A repeated index overwrites the earlier value, and an
        // index outside 0..3 throws UnknownFieldException.
        loop@ while (true) {
            when (val elementIndex = compositeInput.decodeElementIndex(serialDesc)) {
                DECODE_DONE -> break@loop

                0 -> {
                    imageUrl = compositeInput.decodeStringElement(serialDesc, 0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }

                1 -> {
                    imageWidth = compositeInput.decodeIntElement(serialDesc, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }

                2 -> {
                    imageHeight = compositeInput.decodeIntElement(serialDesc, 2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }

                3 -> {
                    imageExt = compositeInput.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, imageExt)
                    bitMask0 = bitMask0 or (1 shl 3)
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }

        compositeInput.endStructure(serialDesc)
        return MediaDto(bitMask0, imageWidth, imageHeight, imageUrl, imageExt)
    }

    /**
     * Positions must match the descriptor indices. imageExt gets the nullable String serializer
     * because its value can be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val child3 = StringSerializer.nullable
        return arrayOf(StringSerializer, IntSerializer, IntSerializer, child3)
    }
}
