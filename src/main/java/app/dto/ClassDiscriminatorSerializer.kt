/*
 * A kotlinx.serialization serializer for ContentByVariantIdDto, a structure with one required
 * element named "media". serialize writes that single list element, and deserialize loops over
 * decoded indices until the end marker, recording the element it reads in a bitmask. It then
 * passes the bitmask and the list to the ContentByVariantIdDto constructor. The serializers for
 * serialize, deserialize and childSerializers all come from
 * ContentByVariantIdDto.lazySerializers[0], so that slot decides the list's element type.
 */
@file:OptIn(InternalSerializationApi::class)

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ClassDiscriminatorSerializer : GeneratedSerializer<ContentByVariantIdDto> {
    /**
     * addElement order assigns element indices, so "media" is index 0, and serialize, deserialize
     * and childSerializers must all use that index.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.valvotra.bnpl.productcard.data.remote.model.product.ProductMediaProductsWidgetV2ContentItemDto.ContentByVariantIdDto",
            generatedSerializer = this,
            elementsCount = 1
        ).apply {
            addElement("media", isOptional = false)
        }

    override fun serialize(encoder: Encoder, obj: ContentByVariantIdDto) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Written unconditionally because the element is declared non-optional.
        compositeEncoder.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = ContentByVariantIdDto.lazySerializers[0].value,
            value = obj.media
        )
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ContentByVariantIdDto {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val deserializers = ContentByVariantIdDto.lazySerializers
        // Holds the decoded list across loop iterations and stays null if the input never contains
        // "media".
        var list: List<*>? = null
        var flags = 0
        var decodeSequentially = true

        while (decodeSequentially) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                0 -> {
                    // Passing the earlier list as previousValue means a repeated "media" key is
                    // decoded with the list read before it available.
                    list = compositeDecoder.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = deserializers[0].value,
                        previousValue = list
                    ) as List<*>
                    // Bit 0 marks element 0 as seen, so a payload without "media" leaves flags at
                    // 0.
                    flags = flags or 1
                }

                -1 -> decodeSequentially = false
                else -> throw UnknownFieldException(index)
            }
        }

        compositeDecoder.endStructure(descriptor)
        // The cast only changes the static element type; list is still null here when "media" was
        // absent, and the constructor receives it together with the mask.
        return ContentByVariantIdDto(flags, list as List<AdditionalFormatDto1>?)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Holds one entry per descriptor element, in index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ContentByVariantIdDto.lazySerializers[0].value)
    }
}
