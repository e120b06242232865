package data.model

import kotlinx.serialization.Serializable

/**
 * name is required in the input; logoUrl stays null when the key is absent.
 */
@Serializable
data class PartnerDto(
    val name: String,
    val logoUrl: String? = null,
)
