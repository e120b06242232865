/*
 * A payment status carrying a raw code, equal by code and printed as Undefined(code=...).
 */
package app.loyalty

import app.notifications.PaymentStatus

data class UndefinedStatus(
        val code: String,
): PaymentStatus() {
    override fun toString(): String = "Undefined(code=$code)"
}
