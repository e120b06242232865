package data.model

import kotlinx.serialization.Serializable

/**
 * Serialized with one required "id" element, which has no default.
 */
@Serializable
class IdDto(val id: String)
