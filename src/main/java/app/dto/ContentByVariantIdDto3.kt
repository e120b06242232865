package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentByVariantIdDto3 (

  val about: String,

) {
  /**
   * The printed name drops the trailing 3, so logs show ContentByVariantIdDto.
   */
  override fun toString(): String = "ContentByVariantIdDto(about=$about)"
}
