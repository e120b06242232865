/*
 * Order reference with a required orderGuid and a nullable partnerUtmParams, serialized by
 * OrderDtoSerializer3. The mask constructor requires both bits 0x1 and 0x2, so even an absent
 * partnerUtmParams key raises a missing-field error.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = OrderDtoSerializer3::class)
public data class OrderGuidDto(
    @SerialName("orderGuid")
    val orderGuid: String,
    @SerialName("partnerUtmParams")
    val partnerUtmParams: String?
) {
  /** Called by OrderDtoSerializer3; both keys (mask 3) must be present. */
  internal constructor(seen: Int, orderGuid: String?, partnerUtmParams: String?) : this(
      orderGuid.also { if (3 != (seen and 3)) throwMissingFieldException(seen, 3, OrderDtoSerializer3.descriptor) }!!,
      partnerUtmParams
  )

  override fun toString(): String =
      "OrderDto(orderGuid=$orderGuid, partnerUtmParams=$partnerUtmParams)"
}
