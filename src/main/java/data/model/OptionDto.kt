package data.model

import kotlinx.serialization.Serializable

/**
 * id has no default, so the key must be present.
 */
@Serializable
data class OptionDto(
    val id: String
)
