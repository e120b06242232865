/*
 * Encodes and decodes WishStoresDto as two required elements, stores and pagination. The stores
 * list serializer comes from the lazy slot in WishStoresDto.serializers, and pagination uses
 * PaginationDtoSerializer. Decoding gathers elements in any order with a bit mask and throws if
 * either is absent. Encoding writes both unconditionally, since neither has a default.
 */
package app.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object WishStoresDtoSerializer : GeneratedSerializer<WishStoresDto> {
    override val descriptor: SerialDescriptor = run {
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.WishStoresDto", this, 2)
            pluginGeneratedSerialDescriptor.addElement("stores", false)
            // false on both elements means neither key may be omitted, which is why serialize has
            // no shouldEncodeElementDefault checks.
            pluginGeneratedSerialDescriptor.addElement("pagination", false)
            pluginGeneratedSerialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Positions must match the descriptor: 0 stores, 1 pagination.
        return arrayOf(WishStoresDto.serializers[0]!!.value as KSerializer<List<StoreDto>>, PaginationDtoSerializer)
    }

    override fun deserialize(decoder: Decoder): WishStoresDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = WishStoresDto.serializers

        var stores: List<StoreDto>? = null
        var pagination: TextBlock? = null
        // Bit 1 marks stores and bit 2 pagination.
        var mask = 0
        var decodeElementIndex = 1

        while (decodeElementIndex != 0) {
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> {
                    decodeElementIndex = 0
                }
                0 -> {
                    // Unwraps the lazy slot and casts it, unchecked, to a StoreDto list
                    // serializer.
                    stores = beginStructure.decodeSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<StoreDto>>, stores)
                    mask = mask or 1
                }
                1 -> {
                    pagination = beginStructure.decodeSerializableElement(descriptor, 1, PaginationDtoSerializer, pagination)
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }

        }

        beginStructure.endStructure(descriptor)
        // Both elements are required
        if (3 != (mask and 3)) {
            throwMissingFieldException(mask, 3, descriptor)
        }
        return WishStoresDto(stores!!, pagination!!)
    }

    override fun serialize(encoder: Encoder, value: WishStoresDto) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)

        // Uses the same lazy serializer instance as decoding, so encoding and decoding share one
        // list serializer.
        beginStructure.encodeSerializableElement(descriptor, 0, WishStoresDto.serializers[0]!!.value as KSerializer<List<StoreDto>>, value.stores)
        beginStructure.encodeSerializableElement(descriptor, 1, PaginationDtoSerializer, value.pagination)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
