/*
 * Carries the order, card, option and payment ids for paying with a card, plus an optional note.
 */
package app.order2

class PayWithCardParam(
    val orderId: String,
    val cardId: String,
    val optionId: String,
    val paymentId: String,
    val note: String?,
)
