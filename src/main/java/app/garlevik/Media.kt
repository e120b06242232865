/*
 * Holds an image URL together with its integer width and height.
 */
package app.garlevik

data class Media(
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int
)
