/*
 * Read-only queries over an order's details that either pick the first matching option or payment,
 * or report whether shift, split or discount options qualify; each yields null or false when
 * nothing matches.
 */
package app.payment2

import app.loyalty.CardAdded
import app.loyalty.Client
import app.loyalty.OrderDetails
import app.loyalty.PaymentSummary
import app.notifications.PaymentKind
import app.loyalty.Undefined
import app.profile.ui.isActiveClientStatus
import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.DiscountSpecialAlfa

/**
 * The type check runs inside the predicate and as? casts again, so the result is an Available
 * restructuring option or null.
 */
fun OrderDetails.findAvailableRestructuring(): OptionRestructuring? {
    return optionsSpecialAlfa
        .firstOrNull { it is OptionRestructuring && it.status == OptionStatus.Available }
        as? OptionRestructuring
}

/**
 * For `DeeplinkNavigationContinuation` (the single payment and early repayment slider routes): the first
 * main payment of the schedule still to be paid (scheduled or rejected), or null when none is.
 */
fun OrderDetails.findPaymentToPay(): PaymentSummary? =
    paymentSchedule.firstOrNull { it.type == PaymentKind.Main && it.isSettled() }

/**
 * Null when there are no discount options or the client status is Undefined; otherwise the first
 * option whose special exists, is valid and has a qualifying status.
 */
fun OrderDetails.findUsableDiscount(): OptionDiscount? {
    val options = optionsDiscount
    if (options.isEmpty()) return null

    val clientStatus = clientInfo.clientStatus
    if (clientStatus is Undefined) return null

    // Active means isActiveClientStatus passes or the status is exactly CardAdded or Client.
    val isActive = clientStatus.isActiveClientStatus() ||
            clientStatus == CardAdded ||
            clientStatus == Client

    // An available discount counts only for an active client, a lost one always counts
    for (option in options) {
        val special = option.special ?: continue
        if (!special.isDiscountValid()) continue

        val status = special.status
        // Example: for an inactive client a DiscountAvailable option is skipped and the loop goes
        // on, so a later DiscountLost option is returned instead.
        if ((status == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable && isActive) ||
            status == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountLost
        ) {
            return option
        }
    }
    return null
}

/**
 * True when any option coded "shift" has a special; false for an empty list.
 */
val OrderDetails.hasUsableShift: Boolean
    get() = optionsSpecialAlfa
        .filter { it.code == "shift" }
        .any { it.hasSpecial }

val OrderDetails.hasUsableSplit: Boolean
    get() = optionsSpecialAlfa
        .filter { it.code == "split" }
        .any { it.hasSpecial }

val OrderDetails.hasAvailableDiscount: Boolean
    get() = optionsDiscount
        .any { it.special?.status == DiscountSpecialAlfa.DiscountSpecialStatus.DiscountAvailable }

fun hasUsedShiftOption(options: List<Option>): Boolean {
    return options.any { it.code == "shift" && it.status == OptionStatus.Used }
}
