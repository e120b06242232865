package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Only id, orderNumber, isActive and partner are required. The date field needs a contextual
 * ZonedDateTime serializer registered in the module. Missing payment counts default to -1.
 */
@Serializable
public data class OrderDto(
  val id: String,
  val orderNumber: String,
  @Contextual
  val date: ZonedDateTime? = null,
  val isActive: Boolean,
  val orderAmount: Double = 0.0,
  val remainingAmount: Double = 0.0,
  val totalPayments: Int = -1,
  val remainingPayments: Int = -1,
  val withOverdue: Boolean = false,
  val nextPaymentAmount: Double? = null,
  val marker: String = "",
  val items: List<OrderItemDto> = emptyList(),
  val partner: PartnerDto,
  val isEarlyRepaymentAvailable: Boolean = false,
  val isSplitAvailable: Boolean = false,
  val isShiftAvailable: Boolean = false,
  val isRestructuringAvailable: Boolean = false,
  val isFullPayment: Boolean? = null
)
