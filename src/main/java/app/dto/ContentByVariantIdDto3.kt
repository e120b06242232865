/*
 * Holds one required about text and is built by ReceiptSerializer through a seen-mask constructor.
 * That constructor throws a missing-field error unless bit 1 is set.
 */
package app.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ReceiptSerializer::class)
data class ContentByVariantIdDto3 (

  val about: String,

) {
  /** Called by ReceiptSerializer; "productAbout" (mask 1) is required. */
  constructor(seen: Int, about: String?) : this(
    about.also { if (seen and 1 != 1) throwMissingFieldException(seen, 1, ReceiptSerializer.descriptor) }!!
  )

  override fun toString(): String = "ContentByVariantIdDto(about=$about)"
}
