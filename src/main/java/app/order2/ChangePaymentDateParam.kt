/*
 * Carries order, card and option ids plus a zoned new payment date.
 */
package app.order2

import java.time.ZonedDateTime

class ChangePaymentDateParam(
    val orderId: String,
    val cardId: String,
    val optionId: String,
    val newPaymentDate: ZonedDateTime,
)
