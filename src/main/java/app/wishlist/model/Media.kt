/*
 * Describes an image by its URL; the extension and pixel dimensions are optional.
 */
package app.wishlist.model

data class Media(
    val imageUrl: String,
    val imageExt: String?,
    val imageWidth: Int?,
    val imageHeight: Int?
)
