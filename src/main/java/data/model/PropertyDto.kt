/*
 * Carries a required name and value, plus an optional partnerId that defaults to null.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
public data class PropertyDto(
  public val name: String,
  public val `value`: String,
  public val partnerId: String? = null,
)
