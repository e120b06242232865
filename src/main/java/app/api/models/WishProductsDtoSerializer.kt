/*
 * Encodes and decodes WishProductsDto as three elements: products, filters and pagination. The
 * products serializer is taken from WishProductsDto.serializers and cast to a list serializer.
 * Filters and pagination go through FiltersDtoSerializer and PaginationDtoSerializer as nullable
 * values. Decoding accepts any element order and fails only when products is missing. Encoding
 * always writes products, and writes each optional value when it is non-null or the format encodes
 * defaults.
 */
package app.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object WishProductsDtoSerializer : GeneratedSerializer<WishProductsDto> {
    /**
     * Only products is required; filters and pagination default to null in WishProductsDto.
     */
    override val descriptor: SerialDescriptor = run {
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.WishProductsDto", this, 3)
            pluginGeneratedSerialDescriptor.addElement("products", false)
            pluginGeneratedSerialDescriptor.addElement("filters", true)
            pluginGeneratedSerialDescriptor.addElement("pagination", true)
            pluginGeneratedSerialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The cast of the lazy value is unchecked, so the factory's serializer has to produce a
        // List for element 0.
        return arrayOf(WishProductsDto.serializers[0]!!.value as KSerializer<List<Any>>, FiltersDtoSerializer.nullable, PaginationDtoSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): WishProductsDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = WishProductsDto.serializers

        var products: List<Any>? = null
        var filters: ItemList? = null
        var pagination: TextBlock? = null
        // Bit 1 products, 2 filters, 4 pagination.
        var mask = 0
        var decodeElementIndex = 1

        while (decodeElementIndex != 0) {
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> {
                    decodeElementIndex = 0
                }
                0 -> {
                    // Uses the same lazy instance as childSerializers and serialize, reached
                    // through the local copy of the companion array.
                    products = beginStructure.decodeSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<Any>>, products)
                    mask = mask or 1
                }
                1 -> {
                    // Nullable decoding accepts an explicit null for filters and still marks the
                    // element as seen.
                    filters = beginStructure.decodeNullableSerializableElement(descriptor, 1, FiltersDtoSerializer, filters)
                    mask = mask or 2
                }
                2 -> {
                    pagination = beginStructure.decodeNullableSerializableElement(descriptor, 2, PaginationDtoSerializer, pagination)
                    mask = mask or 4
                }
                else -> throw UnknownFieldException(index)
            }

        }

        beginStructure.endStructure(descriptor)
        // products is required
        if (1 != (mask and 1)) {
            // Example: input with filters and pagination only gives mask 6, and 6 and 1 is 0, so
            // this throws before products!! could fail.
            throwMissingFieldException(mask, 1, descriptor)
        }
        return WishProductsDto(products!!, filters, pagination)
    }

    override fun serialize(encoder: Encoder, value: WishProductsDto) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)

        beginStructure.encodeSerializableElement(descriptor, 0, WishProductsDto.serializers[0]!!.value as KSerializer<List<Any>>, value.products)

        // The format decides whether defaults are written; if filters is null and the answer is
        // false, the key is skipped.
        val shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor, 1)
        val filters = value.filters
        if (shouldEncodeElementDefault || filters != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, FiltersDtoSerializer, filters)
        }

        // Pagination is decided on its own, so either optional element can be left out
        // independently.
        val shouldEncodeElementDefault2 = beginStructure.shouldEncodeElementDefault(descriptor, 2)
        val pagination = value.pagination
        if (shouldEncodeElementDefault2 || pagination != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, PaginationDtoSerializer, pagination)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
