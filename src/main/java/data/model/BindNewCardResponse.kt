package data.model

import kotlinx.serialization.Serializable

/**
 * url is required. A response without it fails to decode.
 */
@Serializable
public data class BindNewCardResponse(val url: String)
