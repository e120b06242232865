/*
 * Carries an order id with optional payment and option ids.
 */
package app.order2

class OrderIdParam(
    val orderId: String,
    val paymentId: String?,
    val optionId: String?,
)
