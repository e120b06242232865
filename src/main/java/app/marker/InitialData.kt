/*
 * Holds the order and option ids with an optional new payment date.
 */
package app.marker

import java.time.ZonedDateTime

internal data class InitialData(
    val orderId: String,
    val optionId: String,
    val newPaymentDate: ZonedDateTime?,
)
