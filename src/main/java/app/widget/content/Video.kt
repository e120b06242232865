/*
 * A brand banner type that plays a video from videoUrl, unlike Image.
 */
package app.widget.content

data class Video(val videoUrl: String) : BrandBannerType
