/*
 * Encodes and decodes StoreDto through a five-element descriptor whose positions 0 to 4 are id,
 * logoUrl, name, category and isInWishlist. Decoding accepts elements in any order and sets one
 * mask bit per element read. After the structure ends, it requires every element but logoUrl
 * before building the object. Encoding writes the elements in position order and skips logoUrl
 * only when it is null and the format does not encode defaults.
 */
package app.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object StoreDtoSerializer : GeneratedSerializer<StoreDto> {
    /**
     * The second argument to addElement marks optionality; only logoUrl is optional, matching its
     * null default in StoreDto.
     */
    override val descriptor: SerialDescriptor = run {
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.valvotra.bnpl.wishlist.data.remote.model.StoreDto", this, 5)
            pluginGeneratedSerialDescriptor.addElement("id", false)
            pluginGeneratedSerialDescriptor.addElement("logoUrl", true)
            pluginGeneratedSerialDescriptor.addElement("name", false)
            pluginGeneratedSerialDescriptor.addElement("category", false)
            pluginGeneratedSerialDescriptor.addElement("isInWishlist", false)
            pluginGeneratedSerialDescriptor
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        // The order must match the descriptor positions; logoUrl's entry is nullable because its
        // value may be null.
        return arrayOf(stringSerializer, stringSerializer.nullable, stringSerializer, stringSerializer, BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): StoreDto {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)

        var id: String? = null
        var logoUrl: String? = null
        var name: String? = null
        var category: String? = null
        // false is only a placeholder: if isInWishlist never arrives, the mask check throws before
        // this value is used.
        var isInWishlist: Boolean = false
        // Bits: 1 id, 2 logoUrl, 4 name, 8 category, 16 isInWishlist.
        var mask = 0
        var decodeElementIndex = 1

        while (decodeElementIndex != 0) {
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> {
                    decodeElementIndex = 0
                }
                0 -> {
                    id = beginStructure.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
                1 -> {
                    // Nullable decoding lets an explicit null in the input set logoUrl to null
                    // while still marking the element as seen.
                    logoUrl = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer, logoUrl)
                    mask = mask or 2
                }
                2 -> {
                    name = beginStructure.decodeStringElement(descriptor, 2)
                    mask = mask or 4
                }
                3 -> {
                    category = beginStructure.decodeStringElement(descriptor, 3)
                    mask = mask or 8
                }
                4 -> {
                    isInWishlist = beginStructure.decodeBooleanElement(descriptor, 4)
                    mask = mask or 16
                }
                else -> throw UnknownFieldException(index)
            }

        }

        beginStructure.endStructure(descriptor)
        // Every element except logoUrl is required
        if (29 != (mask and 29)) {
            throwMissingFieldException(mask, 29, descriptor)
        }
        return StoreDto(id!!, logoUrl, name!!, category!!, isInWishlist)
    }

    override fun serialize(encoder: Encoder, value: StoreDto) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)

        beginStructure.encodeStringElement(descriptor, 0, value.id)

        // When logoUrl is null and the format skips defaults, the key is left out, and decoding
        // later restores the null default.
        val shouldEncodeElementDefault = beginStructure.shouldEncodeElementDefault(descriptor, 1)
        val logoUrl = value.logoUrl
        if (shouldEncodeElementDefault || logoUrl != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, StringSerializer, logoUrl)
        }
        beginStructure.encodeStringElement(descriptor, 2, value.name)
        beginStructure.encodeStringElement(descriptor, 3, value.category)
        beginStructure.encodeBooleanElement(descriptor, 4, value.isInWishlist)
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
