/*
 * Carries order and option ids and a nullable new date, marked Tagged.
 */
package app.marker

import java.time.ZonedDateTime

internal data class OnSetInitialData(
    val orderId: String,
    val optionId: String,
    val newDate: ZonedDateTime?,
) : Tagged
