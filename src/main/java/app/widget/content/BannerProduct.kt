/*
 * One product shown in a brand zone banner; prices are plain strings, and fullPrice and shopsName
 * may be null.
 */
package app.widget.content

data class BannerProduct(
    val id: String,
    val partnerLogoUrl: String,
    val isInWishlist: Boolean,
    val name: String,
    val actualPrice: String,
    val fullPrice: String?,
    val shopsName: String?,
)
