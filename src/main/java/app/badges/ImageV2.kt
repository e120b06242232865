package app.badges

/**
 * Holds a single URL string, with data-class equality and copy.
 */
data class ImageV2(
    val url: String
)
