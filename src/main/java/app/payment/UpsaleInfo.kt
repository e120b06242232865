/*
 * Bundles a ClientCards value with a NewOrderInfo and has no behaviour of its own.
 */
package app.payment

data class UpsaleInfo(
    val clientCards: ClientCards,
    val orderInfo: NewOrderInfo
) {

}
