/*
 * Paging state made of an optional URL and an optional cursor for the next page.
 */
package app.wishlist.model

data class Pagination(
    val url: String?,
    val nextCursor: String?
)
