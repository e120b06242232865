/*
 * A two-argument callback whose private kind is fixed by the public constructor that built it.
 * Kind 0 maps a slider payload and its order to openOrderDetails with a tag string. Kind 1 calls
 * OrdersScreen, passing the first argument as a ComposeContext.
 */
package app.orders

import app.order.Order
import selritor.OrderClicked
import selritor.SelriTorPayload
import selritor.PayClicked
import selritor.PostponeClicked
import selritor.ReduceClicked
import selritor.RestructureClicked

// Routes widget slider payloads to the correct order action, or restarts the orders screen composition.
internal class SliderPayloadHandler private constructor(
    private val kind: Int,
    private val owner: OrderCardOption,
) : (Any, Any) -> Unit {

    /**
     * The single-owner constructor yields kind 0, the payload-routing path.
     */
    constructor(owner: OrderCardOption) : this(0, owner)

    // The second argument only selects the composable variant.
    constructor(owner: OrderCardOption, marker: Int) : this(1, owner)

    /**
     * Both arguments are untyped and each branch casts them, so passing the wrong types throws
     * ClassCastException. In kind 1 the second argument is ignored.
     */
    override fun invoke(first: Any, second: Any) {
        when (kind) {
            0 -> {
                val payload = first as SelriTorPayload
                val order = second as Order
                val targetOrderId = order.id
                val isActiveOrder = order.isActive

                // OrderClicked passes a null tag, and every other payload passes its own tag; for
                // example, PayClicked opens the order with "early_repayment_slider". The order's
                // id and active flag are forwarded unchanged.
                when (payload) {
                    is OrderClicked -> owner.openOrderDetails(
                        orderId = targetOrderId,
                        payload = null,
                        isActiveOrder = isActiveOrder
                    )
                    is PayClicked -> owner.openOrderDetails(
                        orderId = targetOrderId,
                        payload = "early_repayment_slider",
                        isActiveOrder = isActiveOrder
                    )
                    is PostponeClicked -> owner.openOrderDetails(
                        orderId = targetOrderId,
                        payload = "move_slider",
                        isActiveOrder = isActiveOrder
                    )
                    is ReduceClicked -> owner.openOrderDetails(
                        orderId = targetOrderId,
                        payload = "reduce_slider",
                        isActiveOrder = isActiveOrder
                    )
                    is RestructureClicked -> owner.openOrderDetails(
                        orderId = targetOrderId,
                        payload = "restructuring_slider",
                        isActiveOrder = isActiveOrder
                    )
                }
            }
            else -> OrdersScreen(owner, first as ComposeContext, updateChangedFlags(1))
        }
    }
}
