package data.model

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to empty strings, because both properties default to "".
 */
@Serializable
public data class RedirectUriDTO(
  public val uri: String = "", public val uriType: String = "",
)
