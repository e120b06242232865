package app.text2

/**
 * Image configuration component for UI elements
 *
 * This data class represents an image component.
 *
 * @property key Unique identifier for this image component
 * @property model Image source
 */
data class ImageUiConfig(
    val key: String,
    val model: Any?,
)
