package app.garlevik

/**
 * An image referenced by URL.
 *
 * @param url URL of the image.
 */
data class Image(
    val url: String
)
