/*
 * Serializable entry whose urlCode and url are optional, each null when absent.
 */
package app.serialization6

import kotlinx.serialization.Serializable

@Serializable
data class UrlWeb(
    val urlCode: String? = null,
    val url: String? = null,
)
