/*
 * One store's data; not a ContentItem itself, and only logoUrl may be null.
 */
package app.widget.content2

data class StoreItem(
    val id: String,
    val name: String,
    val imageUrl: String,
    val logoUrl: String?,
    val category: String,
    val isValvotraPartner: Boolean,
    val isInWishlist: Boolean
)
