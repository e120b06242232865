/*
 * Holds card payment inputs; payWithCard sends cardId as optionCode and extra as cardId.
 */
package app.order2

class CardPaymentParam(
    val orderId: String,
    val cardId: String,
    val extra: String?,
)
