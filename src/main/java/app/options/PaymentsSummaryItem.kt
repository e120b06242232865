package app.options

import java.util.UUID

/**
 * For `cg/OrderDetailsBlock` (the payment schedule's head): the paid and unpaid counts of the schedule,
 * the unpaid sum, the nearest late payment and which of the order's options are open.
 */
class PaymentsSummaryItem(
    val count: Int,
    val countAll: Int,
    val unpaidSum: Double,
    val nearestLatePayment: String?,
    val earlyRepaymentPossible: Boolean,
    val availableShift: Boolean,
    val availableSplit: Boolean,
    val availableRestructuring: Boolean,
    val orderId: String,
    override val uniqueId: Any = UUID.randomUUID(),
) : Item2
