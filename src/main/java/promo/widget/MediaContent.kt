/*
 * Wraps a single media URL, which Promo uses for its image, video and logo.
 */
package promo.widget

data class MediaContent(
    val url: String,
)
