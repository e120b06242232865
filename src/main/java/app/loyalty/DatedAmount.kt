/*
 * Pairs a zoned timestamp with a double amount and holds no logic.
 */
package app.loyalty

import java.time.ZonedDateTime

class DatedAmount(
        val date: ZonedDateTime,
        val amount: Double
)
