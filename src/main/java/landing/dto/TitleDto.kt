/*
 * Serializable pair of a title string and a subtitle string.
 */
package landing.dto

import kotlinx.serialization.Serializable

@Serializable
data class TitleDto(
    val title: String,
    val subtitle: String,
)
