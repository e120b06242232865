/*
 * Encodes and decodes PageWishlistProductsResponseDto against a three-element descriptor. The
 * items serializer comes from the DTO's lazySerializers slot 0 and is resolved on first use.
 * Filters use FiltersDtoSerializer and pagination uses PaginationDtoSerializer. deserialize
 * collects elements in any order with a bit mask and fails unless items appeared. serialize always
 * writes items and skips null optional elements unless defaults are requested.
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

object PageWishlistProductsResponseDtoSerializer : GeneratedSerializer<PageWishlistProductsResponseDto> {

    /**
     * Indices are 0 items, 1 filters and 2 pagination; only items is marked non-optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.PageWishlistProductsResponseDto", this, 3).apply {
            addElement("items", false)
            addElement("filters", true)
            addElement("pagination", true)
        }

    /**
     * Reading slot 0's value here runs the lazy initializer if it has not run yet; the !! relies
     * on that slot being non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            PageWishlistProductsResponseDto.lazySerializers[0]!!.value,
            FiltersDtoSerializer.nullable,
            PaginationDtoSerializer.nullable,
        )
    }


    override fun deserialize(decoder: Decoder): PageWishlistProductsResponseDto {

        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // This is the shared array from the DTO companion, so the same lazily built list
        // serializer serves both decoding and encoding.
        val lazySerializers = PageWishlistProductsResponseDto.lazySerializers
        var items: List<MediaDto>? = null
        var filters: FiltersDto? = null
        var pagination: PaginationDto? = null


        var loop = true
        // Bits 0 to 2 record items, filters and pagination; for example, items plus pagination
        // gives 0b0101.
        var mask = 0
        while (loop) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                loop = false
                continue
            }
            when (index) {
                0 -> {
                    // The cast only restates the element type, because the star-projected
                    // serializer returns Any?.
                    items = compositeDecoder.decodeSerializableElement(descriptor, 0, lazySerializers[0]!!.value, items) as List<MediaDto>
                    mask = mask or 0b0001
                }

                1 -> {
                    filters = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, FiltersDtoSerializer, filters)
                    mask = mask or 0b0010
                }

                2 -> {
                    pagination = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, PaginationDtoSerializer, pagination)
                    mask = mask or 0b0100
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // Closes the structure opened above, after the decoder signalled -1 for no more elements.
        compositeDecoder.endStructure(descriptor)
        // items is required: fail when it never appeared in the input
        if (1 != (mask and 1)) {
            // For example, input holding only filters leaves mask at 0b0010, so mask and 1 is 0
            // and decoding throws.
            throwMissingFieldException(mask, 1, descriptor)
        }
        // Absent optional elements stay null, which matches the constructor defaults.
        return PageWishlistProductsResponseDto(items = items!!, filters = filters, pagination = pagination)
    }


    override fun serialize(encoder: Encoder, value: PageWishlistProductsResponseDto) {
        val descriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)

        // Casting to KSerializer<Any?> lets the star-projected serializer accept value.items;
        // items is written even when the list is empty.
        compositeEncoder.encodeSerializableElement(descriptor, 0, PageWishlistProductsResponseDto.lazySerializers[0]!!.value as KSerializer<Any?>, value.items)

        // With filters null and defaults not requested, no filters element is emitted.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.filters != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, FiltersDtoSerializer, value.filters)
        }

        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.pagination != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, PaginationDtoSerializer, value.pagination)
        }

        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

}
