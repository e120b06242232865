/*
 * Value holder pairing an order id and option id with an optional new date.
 */
package app.payment2

import java.time.ZonedDateTime

data class PurchaseOptionDocumentsScreenData(
    val orderId: String,
    val optionId: String,
    val newDate: ZonedDateTime?,
)
