/*
 * Encodes and decodes PageWishlistStoresResponseDto with a two-element descriptor, items at index
 * 0 and pagination at index 1. Items use the serializer lazily built in the DTO's lazySerializers
 * slot 0, and pagination uses PaginationDtoSerializer. Decoding accepts elements in any order and
 * requires items. Encoding always writes items, and writes pagination only when it is non-null or
 * defaults are requested.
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
import kotlinx.serialization.internal.throwMissingFieldException

object PageWishlistStoresResponseDtoSerializer : GeneratedSerializer<PageWishlistStoresResponseDto> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.PageWishlistStoresResponseDto", this, 2).apply {
        addElement("items", false)
        addElement("pagination", true)
    }

    /**
     * Accessing slot 0's value forces its lazy initialization; pagination is wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PageWishlistStoresResponseDto.lazySerializers[0]!!.value,
            PaginationDtoSerializer.nullable,
        )
    }


    override fun deserialize(decoder: Decoder): PageWishlistStoresResponseDto {

        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // This is the same lazy array that serialize uses, so one list serializer instance backs
        // both directions.
        val lazySerializers = PageWishlistStoresResponseDto.lazySerializers
        var items: List<Store>? = null
        var pagination: PaginationDto? = null

        var loop = true
        // Bit 0 marks items and bit 1 marks pagination; a repeated key sets the bit again and
        // keeps its latest value.
        var mask = 0

        while (loop) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                loop = false
                continue
            }
            when (index) {
                0 -> {
                    // Passes the earlier items as the previous value; the cast narrows Any? to
                    // List<Store>.
                    items = compositeDecoder.decodeSerializableElement(descriptor, 0, lazySerializers[0]!!.value, items) as List<Store>
                    mask = mask or 0b0001
                }

                1 -> {
                    pagination = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, PaginationDtoSerializer, pagination)
                    mask = mask or 0b0010
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // Closes the structure once the decoder returns -1.
        compositeDecoder.endStructure(descriptor)
        // items is required: fail when it never appeared in the input
        if (1 != (mask and 1)) {
            // For example, input with only pagination gives mask 0b0010, whose bit 0 is clear, so
            // decoding throws for items.
            throwMissingFieldException(mask, 1, descriptor)
        }
        // items!! holds, because bit 0 was set only after items was assigned.
        return PageWishlistStoresResponseDto(items = items!!, pagination = pagination)
    }

    override fun serialize(encoder: Encoder, value: PageWishlistStoresResponseDto) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.encodeSerializableElement(descriptor, 0, PageWishlistStoresResponseDto.lazySerializers[0]!!.value as KSerializer<Any?>, value.items)

        // A null pagination is left out of the output unless the encoder's default-encoding
        // setting asks for it.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.pagination != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, PaginationDtoSerializer, value.pagination)
        }

        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

}
