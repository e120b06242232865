/*
 * Holds a shift option as a parcelable value that can be paid in money or loyalty points. It ties
 * the shift to one payment by id and records the days and payment count it moves and whether it is
 * the final shift. It also carries the option's group, status and an optional validation error.
 */
package com.valvotra.bnpl.data.local.entity.option

import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionShift(
    override val id: String,
    override val name: String,
    override val price: Double,
    override val priceMoney: Double,
    override val pricePoint: Int?,
    override val isApplied: Boolean,
    val isOverdue: Boolean,
    val datePlan: ZonedDateTime?,
    override val dateFact: ZonedDateTime?,
    override val groupPriority: Int,
    val paymentId: String,
    val daysCount: Int,
    val paymentsCount: Int,
    val isFinalShift: Boolean,
    override val isPaymentOptionLoyaltyPoints: Boolean,
    override val isAbleToBePaidWithPoints: Boolean,
    override val isOptionPaidLoyalty: Boolean,
    override val text: String?,
    override val special: SplitOrShiftSpecialAlfa?,
    override val code: String,
    override val group: OptionGroupType?,
    override val status: OptionStatus,
    val validationErrorCode: OptionErrorCode?,
) : OptionLoyalty
