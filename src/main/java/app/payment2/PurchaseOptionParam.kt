/*
 * Value holder pairing an option id with an optional new payment date.
 */
package app.payment2

import java.time.ZonedDateTime

data class PurchaseOptionParam(
    val optionId: String,
    val newPaymentDate: ZonedDateTime?,
)
