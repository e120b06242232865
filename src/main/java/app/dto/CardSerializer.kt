/*
 * Converts ProductsWidgetV2ContentByVariantIdDto to and from a two-element structure: a nullable
 * "title" that may be absent and a required "isAvailable". deserialize reads elements in whatever
 * order the decoder yields them and records each one it finds in a bit mask. The mask goes to the
 * DTO's secondary constructor, which rejects input lacking "isAvailable". serialize always writes
 * "isAvailable", but writes "title" only when it is non-null or the encoder encodes defaults.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CardSerializer : GeneratedSerializer<ProductsWidgetV2ContentByVariantIdDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.productcard.data.remote.model.product.ProductValvotraProductsWidgetV2ContentItemDto.ContentByVariantIdDto",
        this,
        2
    ).apply {
        addElement("title", true)
        addElement("isAvailable", false)
    }

    /**
     * Entries must stay in the same order as the addElement calls, because the descriptor takes
     * each element's descriptor from this array by index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer().nullable,
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): ProductsWidgetV2ContentByVariantIdDto {
        // one bit per element found in the input
        var bitMask = 0
        val composite = decoder.beginStructure(descriptor)
        var title: String? = null
        var isAvailable = false
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    title = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
                    // Bit 1 marks "title" as present, and the constructor relies on it. Or-ing is
                    // idempotent, so a repeated key leaves the mask unchanged and the later value
                    // replaces the earlier one.
                    bitMask = bitMask or 1
                }

                1 -> {
                    isAvailable = composite.decodeBooleanElement(descriptor, 1)
                    bitMask = bitMask or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return ProductsWidgetV2ContentByVariantIdDto(bitMask, title, isAvailable)
    }

    override fun serialize(encoder: Encoder, value: ProductsWidgetV2ContentByVariantIdDto) {
        val composite = encoder.beginStructure(descriptor)
        // Example: with title = null and defaults off, only "isAvailable" is written, and decoding
        // that output gives title null again.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
        }

        composite.encodeBooleanElement(descriptor, 1, value.isAvailable)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
