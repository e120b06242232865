/*
 * Converts the pagination record, url and nextCursor, to and from kotlinx.serialization formats,
 * storing it in TextBlock through a private alias, factory and getters. Both descriptor elements
 * are optional. deserialize therefore builds a value from whatever arrived, using null for absent
 * keys, and has no required-field check. serialize writes each field only when it is non-null or
 * the encoder requests defaults, so an all-null value encodes as a structure with no elements.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// The wishlist's PaginationDto (url, nextCursor) is TextBlock (primaryText, secondaryText) in the tree.
private typealias PaginationDto = TextBlock
/**
 * Passes url and nextCursor into TextBlock after a leading 3; the getters below read them back
 * from primaryText and secondaryText.
 */
private fun PaginationDto(url: String?, nextCursor: String?) = TextBlock(3, url, nextCursor)
private val TextBlock.url get() = primaryText
private val TextBlock.nextCursor get() = secondaryText

object PaginationDtoSerializer : GeneratedSerializer<PaginationDto> {

    /**
     * Index 0 is url and index 1 is nextCursor; both are marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.PaginationDto", this, 2).apply {
        addElement("url", true)
        addElement("nextCursor", true)
    }


    /**
     * Both elements decode through nullable string serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable
        )
    }


    override fun deserialize(decoder: Decoder): PaginationDto {

        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var url: String? = null
        var nextCursor: String? = null

        var loop = true
        // Bits 0 and 1 record url and nextCursor; input {} leaves mask at 0 and yields both fields
        // as null.
        var mask = 0

        while (loop) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                loop = false
                continue
            }
            when (index) {
                0 -> {
                    // An explicit null value is accepted and stored as null.
                    url = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, url)
                    mask = mask or 0b0001
                }

                1 -> {
                    nextCursor = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, nextCursor)
                    mask = mask or 0b0010
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // No missing-field check follows, because neither element is required.
        compositeDecoder.endStructure(descriptor)

        return PaginationDto(
                url = url,
                nextCursor = nextCursor,
            )
    }


    /**
     * For example, url set and nextCursor null writes only url, unless defaults are requested.
     */
    override fun serialize(encoder: Encoder, value: PaginationDto) {

        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.url != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.url)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.nextCursor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.nextCursor)
        }

        compositeEncoder.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so none are reported.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

}
