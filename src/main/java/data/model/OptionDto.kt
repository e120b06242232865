/*
 * Describes one option as a data class whose serialization goes to OptionDtoSerializer, plus an
 * index-keyed table of lazily built child serializers for its two ZonedDateTime fields. Keys 13
 * and 14 match the field order of paymentDatePlan and paymentDateFact. lazySerializerAt fetches an
 * entry with getValue, which throws NoSuchElementException for any other index, and casts it
 * unchecked to the caller's type. Each entry is a ContextualSerializer with no fallback, so the
 * format's SerializersModule must supply the ZonedDateTime serializer at runtime.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, isApplied, price and priceMoney lack defaults and must be supplied when constructing in
 * Kotlin. The rest default to null, except isOverdue and isOptionPaidLoyalty (false), name (empty
 * string) and optionStatus (a fixed non-null string).
 */
@Serializable(with = OptionDtoSerializer::class)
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
	val name: String? = "",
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

/** Child serializers of OptionDto that are built lazily (the two dates), by element index. */
private val optionDtoLazySerializers: Map<Int, Lazy<KSerializer<*>>> = mapOf(
	13 to lazy(LazyThreadSafetyMode.PUBLICATION) { ContextualSerializer(ZonedDateTime::class, null, arrayOf()) },
	14 to lazy(LazyThreadSafetyMode.PUBLICATION) { ContextualSerializer(ZonedDateTime::class, null, arrayOf()) },
)

/** The lazily built child serializer of OptionDto at element [index], read by OptionDtoSerializer. */
@Suppress("UNCHECKED_CAST")
internal fun <T> lazySerializerAt(index: Int): KSerializer<T> = optionDtoLazySerializers.getValue(index).value as KSerializer<T>
