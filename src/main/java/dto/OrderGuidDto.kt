package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so both keys are required when decoding; partnerUtmParams may be
 * null but not absent.
 */
@Serializable
public data class OrderGuidDto(
    @SerialName("orderGuid")
    val orderGuid: String,
    @SerialName("partnerUtmParams")
    val partnerUtmParams: String?
) {
  override fun toString(): String =
      "OrderDto(orderGuid=$orderGuid, partnerUtmParams=$partnerUtmParams)"
}
