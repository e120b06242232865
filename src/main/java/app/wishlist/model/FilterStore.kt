/*
 * Identifies one store offered as a filter option; the logo URL may be absent.
 */
package app.wishlist.model

data class FilterStore(
    val id: String,
    val logoUrl: String?,
    val name: String
)
