package app.orders.content

import app.loyalty.OrderDetails
import app.options.ScreenRegistry

/**
 * Gap filled for `mappers.OrderAction` kind 22 (the order info screen's content, `viewModel.screenItems`): the
 * first-commit `cg/OrderDetailsBlock` is this class under another name (the same two constructors, the flag and the
 * details swapped: the payment schedule or the order's positions, each ending with the documents), off the build
 * (README); until it comes in, the plain content: the loaded order's payments or goods, then its documents when
 * [documentsEnabled].
 */
class OrderDocumentsContent private constructor(
    val schedule: Boolean,
    val order: OrderDetails,
    val documentsEnabled: Boolean,
) {
    constructor(order: OrderDetails, registry: ScreenRegistry, details: OrderDetails, documentsEnabled: Boolean) :
        this(true, order, documentsEnabled)

    constructor(order: OrderDetails, registry: ScreenRegistry, documentsEnabled: Boolean, details: OrderDetails) :
        this(false, order, documentsEnabled)

    override fun toString(): String {
        val rows = if (schedule) order.paymentSchedule.map { "${it.number}: ${it.amount}" } else order.stuff.map { it.title }
        val documents = if (documentsEnabled) order.documents.map { it.createDate } else emptyList()
        return (listOf(order.partner.name) + rows + documents).joinToString("\n")
    }
}
