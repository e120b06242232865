/*
 * Callback that fills either the order-details content or its footer button, depending on which
 * constructor made it. Both constructors take the same three values, and only their order picks
 * the mode. The content branch nests a second handler of the footer kind, so the two modes work as
 * a pair.
 */
package app.options

import app.actions.OrderActionCallback
import app.callbacks.ScreenEventCallback
import app.footer.FooterButtonBuilder
import app.payment2.OrderDetailsViewModelState
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.valvotra.bnpl.R
import com.valvotra.bnpl.analytics.AnalyticsEvent

class OrderDetailsHandler : (Any?) -> Unit {
    private val mode: Int
    private val registry: ScreenRegistry
    private val orderDetails: OrderDetailsViewModelState
    private val event: AnalyticsEvent

    // Builds the footer button.
    constructor(registry: ScreenRegistry, orderDetails: OrderDetailsViewModelState, event: AnalyticsEvent) {
        mode = 1
        this.registry = registry
        this.orderDetails = orderDetails
        this.event = event
    }

    // Builds the order details content.
    constructor(registry: ScreenRegistry, event: AnalyticsEvent, orderDetails: OrderDetailsViewModelState) {
        mode = 0
        this.registry = registry
        this.event = event
        this.orderDetails = orderDetails
    }

    /**
     * The receiver must be the builder matching the mode, or the cast throws ClassCastException.
     */
    override fun invoke(receiver: Any?) {
        when (mode) {
            0 -> {
                val content = receiver as OrderDetailsContentBuilder
                content.items.add(ContentDivider)
                content.hasHeader = false
                // The primary button sends screen event 22 through the registry.
                content.button(ScreenEventCallback(22, registry, event), ButtonStyle.Primary)
                // The argument order registry, orderDetails, event selects the footer constructor,
                // so this handler fills the default button.
                content.button(OrderDetailsHandler(registry, orderDetails, event), ButtonStyle.Default)
                content.image(R.drawable.purchase_chart)
            }
            else -> {
                val button = receiver as FooterButtonBuilder
                // The label comes from a resource lookup, and a click runs order action kind 4
                // with the same registry, state and event.
                button.text = t0_2.i(2132017771)
                button.onClick = OrderActionCallback(registry, orderDetails, event, 4)
            }
        }
    }
}
