/*
 * Carries the order, card and option ids to smsAuthUseCase; the other fields default to null.
 */
package app.loyalty2

import java.time.ZonedDateTime

class BuyOptionParams(
    val orderId: String,
    val cardId: String,
    val optionId : String,
    val trasactionStatus: String? = null,
    val timeStamp: ZonedDateTime? = null
)
