/*
 * One promo entry in which only url, gradient and logo are required; the texts, image, video and
 * ads info may be null.
 */
package promo.widget

data class Promo(
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val url: String,
    val gradient: Boolean,
    val image: MediaContent?,
    val video: MediaContent?,
    val logo: MediaContent,
    val adsInfo: AdsInfo?
)
