package data.model

import kotlinx.serialization.Serializable

/**
 * Missing keys decode to empty strings, because both properties default to "".
 */
@Serializable
public data class RedirectUriDTO(
  public val uri: String = "", public val uriType: String = "",
) {
  /** Called by RedirectUriDtoSerializer; an absent key keeps its default "". */
  public constructor(seen: Int, uri: String, uriType: String) : this(
    if (seen and 1 == 0) "" else uri,
    if (seen and 2 == 0) "" else uriType,
  )
}
