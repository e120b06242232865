/*
 * Plain data holder with a count and a star-projected list; it does not implement
 * ConfigProperties.
 */
package app.remoteconfig

data class SelviRexScreen(
    val count: Int,
    val screenName: List<*>,
)
