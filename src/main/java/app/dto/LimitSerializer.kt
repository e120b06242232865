/*
 * Serializes ProductScreenResponse as a structure with one required element, "items", which holds
 * the list of polymorphic ProductItem entries. The element serializer is not built here.
 * childSerializers, deserialize and serialize all take it from
 * ProductScreenResponse.childSerializers, so all three share one lazily created list serializer. A
 * decode without "items" leaves bit 1 clear, and the response constructor then throws a
 * missing-field error.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object LimitSerializer : GeneratedSerializer<ProductScreenResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.valvotra.bnpl.productcard.data.remote.model.product.ProductCardDto",
        this,
        1
    ).apply {
        // The Kotlin property is contentItems, but in input and output the element is named
        // "items".
        addElement("items", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Forcing the lazy value here gives the descriptor its element descriptor for "items".
        return arrayOf(ProductScreenResponse.childSerializers[0].value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ProductScreenResponse {
        // one bit per element found in the input
        var bitMask = 0
        val composite = decoder.beginStructure(descriptor)
        val serializers = ProductScreenResponse.childSerializers
        var contentItems: List<ProductItem>? = null
        var reading = true
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    contentItems = composite.decodeSerializableElement(
                        descriptor, 0, serializers[0].value as KSerializer<List<ProductItem>>, contentItems
                    )
                    bitMask = bitMask or 1
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // contentItems stays null when "items" was absent, and the constructor then throws instead
        // of keeping its empty-list fallback.
        return ProductScreenResponse(bitMask, contentItems)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProductScreenResponse) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor, 0, ProductScreenResponse.childSerializers[0].value as KSerializer<List<ProductItem>>, value.contentItems
        )
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
