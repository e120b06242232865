/*
 * Holds the display data for one product snippet; fullPrice is its only nullable field.
 */
package product.snippet

data class ProductSnippetState(
    val id: String,
    val image: ProductImage,
    val name: String,
    val storeName: String,
    val actualPrice: String,
    val fullPrice: String?,
    val isFavorite: Boolean,
    val isAvailable: Boolean,
    val notAvailableText: String,
    val isEnabled: Boolean,
)
