/*
 * Describes an image by URL, optional extension, width and height.
 */
package app.content

data class Media(
    val imageUrl: String,
    val imageExt: String?,
    val imageWidth: Int,
    val imageHeight: Int,
)
