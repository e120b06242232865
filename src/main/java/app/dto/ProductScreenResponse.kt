/*
 * Holds the list of product screen items. LimitSerializer does the encoding and decoding, using
 * this class's secondary constructor and its companion serializer array.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = LimitSerializer::class)
data class ProductScreenResponse(
    val contentItems: List<ProductItem>
) {
    // used by the serializer; seen has one bit per decoded element
    constructor(seen: Int, contentItems: List<ProductItem>?) : this(contentItems ?: emptyList()) {
        // Bit 1 is "items", so seen = 0 throws even though the list was already defaulted to
        // empty.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, LimitSerializer.descriptor)
        }
    }

    override fun toString(): String = "ProductCardDto(contentItems=$contentItems)"

    companion object {
        // element serializers, created on first use
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PolymorphicSerializer(ProductItem::class)) }
        )
    }
}
