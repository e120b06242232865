/*
 * Holds one variant's content as a nullable title and a required availability flag; CardSerializer
 * builds it through the bit-mask constructor.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

data class ProductsWidgetV2ContentByVariantIdDto(
    val title: String? = null,
    val isAvailable: Boolean
) {
    // used by the serializer; seen has one bit per decoded element
    constructor(seen: Int, title: String?, isAvailable: Boolean) : this(
        if ((seen and 1) == 0) null else title,
        isAvailable
    ) {
        // Example: seen = 1 fails here because bit 2 for "isAvailable" is missing, while seen = 2
        // passes with title null.
        if (2 != (seen and 2)) {
            throwMissingFieldException(seen, 2, CardSerializer.descriptor)
        }
    }

    override fun toString(): String = "ContentByVariantIdDto(title=$title, isAvailable=$isAvailable)"

    companion object {
        fun serializer(): KSerializer<ProductsWidgetV2ContentByVariantIdDto> {
            return CardSerializer
        }
    }
}
