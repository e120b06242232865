package app.loyalty

import app.notifications.PaymentKind

/** For `cg/OrderDetailsBlock`: the order's own payments of its schedule, without the fines tied to them. */
object PaymentLists {
    fun scheduled(payments: List<PaymentSummary>) = payments.filter { it.type == PaymentKind.Main }
}
