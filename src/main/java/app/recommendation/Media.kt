/*
 * Holds an image's URL, optional extension and pixel width and height.
 */
package app.recommendation

data class Media(
    val imageUrl: String,
    val imageExt: String? = null,
    val imageWidth: Int,
    val imageHeight: Int,
)
