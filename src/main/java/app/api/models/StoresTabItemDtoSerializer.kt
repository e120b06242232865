/*
 * Encodes and decodes StoresTabItemDto as two elements. The first is a required wishStores object
 * handled by WishStoresDtoSerializer. The second is an optional recStores list whose serializer
 * comes from StoresTabItemDto.serializers. Decoding records the elements it sees in a mask and
 * fails if wishStores is absent; encoding omits a null recStores unless the format asks for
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

object StoresTabItemDtoSerializer : GeneratedSerializer<StoresTabItemDto> {
    override val descriptor: SerialDescriptor = run {
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.StoresTabItemDto", this, 2)
            pluginGeneratedSerialDescriptor.addElement("wishStores", false)
            pluginGeneratedSerialDescriptor.addElement("recStores", true)
            pluginGeneratedSerialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slot 1 of the companion array holds the lazy list serializer; it is unwrapped with
        // value, cast to its list type and made nullable to match the optional property.
        return arrayOf(WishStoresDtoSerializer, (StoresTabItemDto.serializers[1]!!.value as KSerializer<List<StoreDto>>).nullable)
    }

    override fun deserialize(decoder: Decoder): StoresTabItemDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = StoresTabItemDto.serializers

        var wishStores: WishStoresDto? = null
        var recStores: List<StoreDto>? = null
        // Bit 1 marks wishStores, bit 2 recStores.
        var mask = 0
        var decodeElementIndex = 1

        while (decodeElementIndex != 0) {
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> {
                    decodeElementIndex = 0
                }
                0 -> {
                    // The earlier value is passed as the previous one, so the serializer can see
                    // it if the key appears twice.
                    wishStores = beginStructure.decodeSerializableElement(descriptor, 0, WishStoresDtoSerializer, wishStores)
                    mask = mask or 1
                }
                1 -> {
                    // Reads through the same lazy serializer as childSerializers, so both use one
                    // shared instance.
                    recStores = beginStructure.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<List<StoreDto>>, recStores)
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }

        }

        beginStructure.endStructure(descriptor)
        // wishStores is required
        if (1 != (mask and 1)) {
            // Example: input with only recStores gives mask 2, and 2 and 1 is 0, so this throws
            // before wishStores!! could meet null.
            throwMissingFieldException(mask, 1, descriptor)
        }
        return StoresTabItemDto(wishStores!!, recStores)
    }

    override fun serialize(encoder: Encoder, value: StoresTabItemDto) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)

        beginStructure.encodeSerializableElement(descriptor, 0, WishStoresDtoSerializer, value.wishStores)

        // A null recStores is skipped unless the format encodes defaults, and decoding then yields
        // the null default again.
        val shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor, 1)
        val recStores = value.recStores
        if (shouldEncodeElementDefault || recStores != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, StoresTabItemDto.serializers[1]!!.value as KSerializer<List<StoreDto>>, recStores)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
