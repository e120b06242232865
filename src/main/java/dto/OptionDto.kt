package dto

import kotlinx.serialization.Serializable

/**
 * Only id, code, name, price, isChosen and isApplied are required; absent keys take the listed
 * defaults on decode.
 */
@Serializable
data class OptionDto(
    val showMode: Boolean? = null,
    val showBadge: Boolean? = null, val id:Long, val code:String, val name:String,
    val price:Double, val isChosen:Boolean, val isOverdue:Boolean? = null,
    val isApplied:Boolean, val special:SpecialDto? = null, val periodNumbers:
    Int? = null, val optionDiscountForDisplay:Double? = null, val
    optionDiscountForDisplayPercent:Double? = null, val paymentSchedule:
    List<String> = emptyList(), val target:String? = null, val includeIntoPayment:
    String? = null, val optionDescription:String? = null, val paymentId:String? = null,
    val discountType:String? = null
)
