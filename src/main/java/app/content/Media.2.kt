package app.content

/**
 * Width and height are plain Ints; imageExt may be null while imageUrl is required.
 */
data class Media(
    val imageUrl: String,
    val imageExt: String?,
    val imageWidth: Int,
    val imageHeight: Int
)
