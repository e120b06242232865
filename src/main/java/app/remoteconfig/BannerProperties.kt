/*
 * Immutable data class holding one banner's settings; unlike most siblings, it does not implement
 * ConfigProperties.
 */
package app.remoteconfig

data class BannerProperties(
    val templateCode: String,
    val type: BannerType,
    val startScreen: String,
    val displayFrequency: Int,
    val displayOnce: Boolean,
)
