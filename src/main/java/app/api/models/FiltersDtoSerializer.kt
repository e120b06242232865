/*
 * Serializes ItemList as a structure with a single optional element named stores, whose list
 * serializer comes from ItemList.childSerializers. deserialize reads that element when present and
 * passes 1 or 0 as a seen flag to the ItemList constructor. serialize writes items only when they
 * are non-null or when the format encodes defaults.
 */
package app.api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FiltersDtoSerializer : GeneratedSerializer<ItemList> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.FiltersDto", this, 1).apply {
        addElement("stores", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // The lazy entry is resolved here and wrapped as nullable, because stores may be null or
        // absent.
        return arrayOf(
            (ItemList.childSerializers[0].value as KSerializer<List<Any>>).nullable
        )
    }
    override fun deserialize(decoder: Decoder): ItemList {
        val featureFlags = this.descriptor
        val filterArgs = decoder.beginStructure(featureFlags)
        val serializers = ItemList.childSerializers
        // Seen flag for the single element: it stays 0 when stores is missing and becomes 1 once
        // it is read.
        var decodeSequentially = 0
        var shouldContinue = true
        var value: List<Any>? = null
        while (shouldContinue) {
            when (val id = filterArgs.decodeElementIndex(featureFlags)) {
                -1 -> shouldContinue = false
                0 -> {
                    // A null value is accepted here. The element serializer is the lazily built
                    // one held by ItemList.childSerializers.
                    value = filterArgs.decodeNullableSerializableElement(featureFlags, 0, serializers[0].value as KSerializer<List<Any>>, value)
                    decodeSequentially = 1
                }
                else -> throw UnknownFieldException(id)
            }
        }
        filterArgs.endStructure(featureFlags)
        // When stores is absent, this call gets 0 and a null list.
        return ItemList(
            decodeSequentially,
            value
        )
    }
    override fun serialize(encoder: Encoder, value: ItemList) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.items != null) {
            // items is cast to List<Any>? to match the serializer's type, and the same lazy
            // serializer is reused for writing.
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, ItemList.childSerializers[0].value as KSerializer<List<Any>>, value.items as List<Any>?)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
