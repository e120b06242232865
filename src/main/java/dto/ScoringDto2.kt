/*
 * Scoring outcome with three nullable fields defaulting to null, serialized by
 * ScoringDtoSerializer.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The mask constructor takes retryOrderPayment before decision and rejectionReasonText, unlike the
 * primary constructor; for example seen 0x5 keeps decision and retryOrderPayment and sets
 * rejectionReasonText to null.
 */
@Serializable(with = ScoringDtoSerializer::class)
public data class ScoringDto2(
    @SerialName("decision")
    public val `decision`: String? = null,
    @SerialName("rejectionReasonText")
    public val rejectionReasonText: String? = null,
    @SerialName("retryOrderPayment")
    public val retryOrderPayment: Boolean? = null
) {
  // Used by the serializer: a field whose bit is not set in seen stays null.
  public constructor(
      seen: Int,
      retryOrderPayment: Boolean?,
      decision: String?,
      rejectionReasonText: String?
  ) : this(
      if ((seen and 0x1) == 0) null else decision,
      if ((seen and 0x2) == 0) null else rejectionReasonText,
      if ((seen and 0x4) == 0) null else retryOrderPayment
  )

  /**
   * toString labels the value ScoringDto rather than ScoringDto2.
   */
  override fun toString(): String =
      "ScoringDto(decision=$decision, rejectionReasonText=$rejectionReasonText, retryOrderPayment=$retryOrderPayment)"
}
