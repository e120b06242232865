/*
 * Holds a restructuring option as a parcelable value: its price, applied and overdue state,
 * planned and actual dates, the number of split payments, how many days the schedule changes by,
 * its group, its status and an optional validation error.
 */
package com.valvotra.bnpl.data.local.entity.option

import com.valvotra.bnpl.data.local.entity.special.SplitOrShiftSpecialAlfa
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class OptionRestructuring(
    override val id: String,
    override val price: Double,
    override val isApplied: Boolean,
    val isOverdue: Boolean,
    val datePlan: ZonedDateTime?,
    override val dateFact: ZonedDateTime?,
    override val name: String,
    override val text: String,
    override val code: String,
    val splitPaymentsAmount: Int,
    val daysNumbersChangePaymentSchedule: Int,
    override val special: SplitOrShiftSpecialAlfa?,
    override val groupPriority: Int,
    override val group: OptionGroupType?,
    override val status: OptionStatus,
    val validationErrorCode: OptionErrorCode?,
) : OptionSpecialAlfa
