/*
 * Holds one banner's display settings; PlainItemSerializer reads and writes them as five required
 * elements.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = PlainItemSerializer::class)
data class BannerPropertiesDto(
    val templateCode: String,
    val type: String,
    val startScreen: String,
    val displayFrequency: Int,
    val displayOnce: Boolean?
) {
  companion object
}
