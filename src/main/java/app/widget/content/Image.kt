/*
 * A brand banner type that shows a still image loaded from imageUrl.
 */
package app.widget.content

data class Image(val imageUrl: String) : BrandBannerType
