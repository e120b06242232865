/*
 * Converts WishlistResponseDto to and from a structure with one required element, items, a list
 * decoded through the polymorphic serializer held in WishlistResponseDto.lazySerializers.
 * deserialize flags whether items was read, and the WishlistResponseDto mask constructor throws a
 * missing-field error when it was not. serialize always writes the full list.
 */
package app.api.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object WishlistResponseDtoSerializer : GeneratedSerializer<WishlistResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.WishlistResponseDto", this, 1).apply {
        // This element is required, and the missing-field error reads its name from this
        // descriptor.
        addElement("items", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(WishlistResponseDto.lazySerializers[0].value)
    }
    override fun deserialize(decoder: Decoder): WishlistResponseDto {
        val featureFlags = this.descriptor
        val filterArgs = decoder.beginStructure(featureFlags)
        val serializers = WishlistResponseDto.lazySerializers
        var decodeSequentially = 0
        var shouldContinue = true
        var value: List<Any>? = null
        while (shouldContinue) {
            when (val id = filterArgs.decodeElementIndex(featureFlags)) {
                -1 -> shouldContinue = false
                0 -> {
                    // This uses decodeSerializableElement rather than the nullable variant, so an
                    // explicit null for items is not accepted here.
                    value = filterArgs.decodeSerializableElement(featureFlags, 0, serializers[0].value, value)
                    decodeSequentially = 1
                }
                else -> throw UnknownFieldException(id)
            }
        }
        filterArgs.endStructure(featureFlags)
        // When items is absent, the flag stays 0 and this call throws rather than returning.
        return WishlistResponseDto(
            decodeSequentially,
            value
        )
    }
    override fun serialize(encoder: Encoder, value: WishlistResponseDto) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        // There is no default check here, so items is written even when the list is empty.
        compositeOutput.encodeSerializableElement(descriptor, 0, WishlistResponseDto.lazySerializers[0].value, value.items)
        compositeOutput.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
