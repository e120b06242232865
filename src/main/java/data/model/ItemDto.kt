package data.model

import kotlinx.serialization.Serializable

/**
 * Both id and title lack defaults, so a missing key fails decoding.
 */
@Serializable
public data class ItemDto(val id: String, val title: String)
