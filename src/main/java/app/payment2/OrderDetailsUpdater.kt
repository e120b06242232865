/*
 * A callable that processes loaded order details in two modes, chosen by kind. Kind 0 wraps the
 * details in Ready and, when an option is present, schedules a kind 1 updater through
 * launchPayment. Kind 1 reads the client status and dispatches an option action to the screen's
 * store.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.option.OptionDiscount
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import app.state2.Ready
import app.loyalty.OrderDetails

internal class OrderDetailsUpdater(
    private val option: OptionSpecialAlfa?,
    private val screen: OrderPaymentViewModel,
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(value: Any) = when (kind) {
        // Kind 0 expects OrderDetails; any other value throws ClassCastException.
        0 -> {
            val details = value as OrderDetails
            when (option) {
                null -> Unit
                else -> {
                    // The scheduled updater has the same option and screen but kind 1, so the
                    // store dispatch happens in that later call, not here.
                    screen.launchPayment(
                        300L,
                        "show special dialog",
                        OrderDetailsUpdater(
                            option = option,
                            screen = screen,
                            kind = 1,
                        ),
                    )
                    Unit
                }
            }
            Ready(details)
        }

        else -> {
            val orderData = value as OrderDetails
            val status = orderData.clientInfo.clientStatus
            // A discount option dispatches only when the order has a usable discount; if
            // findUsableDiscount returns null, nothing is sent. Every other option goes out with
            // the status as ClientStatusOption.
            if (option is OptionDiscount) {
                orderData.findUsableDiscount()?.let {
                    screen.store.dispatchAction(DiscountOption(it, status))
                }
            } else {
                // In this branch the option must be non-null, or `!!` throws.
                screen.store.dispatchAction(ClientStatusOption(option!!, status))
            }
            Unit
        }
    }
}
