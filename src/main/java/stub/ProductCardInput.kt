/*
 * Holds the identifier used as input for a product card.
 */
package stub

data class ProductCardInput(
    val productCardId: String
)
