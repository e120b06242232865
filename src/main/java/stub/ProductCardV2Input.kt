/*
 * Holds the variant identifier used as input for a product card.
 */
package stub

data class ProductCardV2Input(
    val productCardVariantId: String
)
