package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OptionDto(
	@SerialName("id")
	val id:String,
	@SerialName("isApplied")
	val isApplied:Boolean,
	@SerialName("isOverdue")
	val isOverdue: Boolean = false,
	@SerialName("code")
	val code: String? = null,
	@SerialName("name")
	val name: String = "",
	@SerialName("text")
	val text: String? = null,
	@SerialName("price")
	val price: Double,
	@SerialName("priceMoney")
	val priceMoney: Double,
	@SerialName("pricePoint")
	val pricePoint: Int? = null,
	@SerialName("paymentId")
	val paymentId: String? = null,
	@SerialName("shiftDays")
	val shiftDays: Int? = null,
	@SerialName("shiftPayments")
	val shiftPayments: Int? = null,
	@SerialName("isMaxShiftReached")
	val isMaxShiftReached: Boolean? = null,
	@SerialName("paymentDatePlan")
	@Contextual
	val paymentDatePlan: ZonedDateTime? = null,
	@SerialName("paymentDateFact")
	@Contextual
	val paymentDateFact: ZonedDateTime? = null,
	@SerialName("splitPaymentsAmount")
	val splitPaymentsAmount: Int? = null,
	@SerialName("newPaymentAmount")
	val newPaymentAmount: Double? = null,
	@SerialName("group")
	val group: String? = null,
	@SerialName("groupPriority")
	val groupPriority: Int? = null,
	@SerialName("daysNumbersChangePaymentSchedule")
	val daysNumbersChangePaymentSchedule: Int? = null,
	@SerialName("validationErrorCode")
	val validationErrorCode: String? = null,
	@SerialName("validationErrorDescription")
	val validationErrorDescription: String? = null,
	@SerialName("optionStatus")
	val optionStatus: String = "not_initialized_from_backend",
	@SerialName("isPaymentOptionLoyaltyPoints")
	val isPaymentOptionLoyaltyPoints: Boolean? = null,
	@SerialName("isAbleToBePaidWithPoints")
	val isAbleToBePaidWithPoints: Boolean? = null,
	@SerialName("isOptionPaidLoyalty")
	val isOptionPaidLoyalty: Boolean = false,
	@SerialName("special")
	val special: SpecialDto? = null,
)
