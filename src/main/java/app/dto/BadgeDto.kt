/*
 * Serializable holder for a badge's single text string.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class BadgeDto(
    val text: String,
)
