/*
 * Carries the order, card and option identifiers plus an optional note.
 */
package app.order2

class OrderOptionArgs(
    val orderId: String,
    val cardId: String,
    val optionId: String,
    val note: String?
)
