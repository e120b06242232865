/*
 * Converts ProductVariantContentDto to and from a two-element structure whose name and
 * availability flag are both required. deserialize loops over whatever element indices the decoder
 * yields and records each one as a mask bit. Once the structure ends, it rejects input lacking
 * either bit before building the object. serialize writes both elements unconditionally in
 * descriptor order.
 */
package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object BasketSerializer :
    GeneratedSerializer<ProductVariantContentDto> {
    /**
     * Indices 0 for name and 1 for isAvailable come from the addElement order. The decode
     * branches, the encode calls and childSerializers must all follow that order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.valvotra.bnpl.productcard.data.remote.model.product.ProductBasicProductsWidgetV2ContentItemDto.ProductVariantContentDto",
            this, 2
        ).apply {
            addElement("name", false)
            addElement("isAvailable", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            String.serializer(), Boolean.serializer()
        )

    override fun deserialize(decoder: Decoder): ProductVariantContentDto {
        val desc: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder =
            decoder.beginStructure(desc)
        var seen = 0
        var name: String? = null
        // false is only a placeholder. If isAvailable never arrives, bit 2 stays clear and the
        // check below throws before this value is used.
        var isAvailable = false
        var reading = true
        // The loop stops when decodeElementIndex returns -1, and any index other than 0 or 1
        // raises UnknownFieldException.
        while (reading) {
            when (val decodeElementIndex: Int =
                compositeDecoder.decodeElementIndex(desc)) {
                -1 -> reading = false
                0 -> {
                    name = compositeDecoder.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    isAvailable =
                        compositeDecoder.decodeBooleanElement(desc, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(desc)
        // Both elements are required
        if ((seen and 3) != 3) {
            // For input carrying only name, seen is 1, and 1 and 3 is 1, so this throws and desc
            // names isAvailable as the missing element.
            throwMissingFieldException(seen, 3, desc)
        }
        return ProductVariantContentDto(
            name = name!!,
            isAvailable = isAvailable
        )
    }

    /**
     * Neither element is optional, so both are always written and no shouldEncodeElementDefault
     * check is needed.
     */
    override fun serialize(encoder: Encoder, value: ProductVariantContentDto) {
        val obj = value
        val desc: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder =
            encoder.beginStructure(desc)
        compositeEncoder.encodeStringElement(desc, 0, obj.name)
        compositeEncoder.encodeBooleanElement(desc, 1, obj.isAvailable)
        compositeEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}
