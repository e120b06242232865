/*
 * Routes values collected for the order info fragment according to kind. Kind 0 treats each value
 * as an OrderInfoEvent and turns it into view-model work: a no-op action, a payment launch for a
 * discount, a banner sent to the store, or a deeplink action. Any other kind casts the value to
 * Boolean and publishes it on the activity's fragment manager under the ScrolledRequest key.
 */
package app.orderdetails

import androidx.core.os.bundleOf
import app.view.actions.DisplayBannerViewAction
import app.view.actions.DisplayDeeplinkViewAction
import app.view.actions.DisplayDiscountViewAction
import app.view.actions.OrderInfoEvent
import app.view.actions.OrderInfoEventIdle
import app.view.actions.OrderInfoEventNone
import app.payment2.NoopAction
import app.payment2.OrderDetailsDeeplinkAction
import app.payment2.ShowBanner
import app.touch.OrderActionHandler2
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.OrderInfoFragment
import kotlinx.coroutines.flow.FlowCollector

class OrderEventCollector(
    val fragment: OrderInfoFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind != 0) {
            val event = value as Boolean
            fragment.requireActivity().supportFragmentManager.setFragmentResult(
                "ScrolledRequest",
                bundleOf("Scrolled" to event),
            )
            return
        }
        val event = value as OrderInfoEvent
        with(fragment.viewModel) {
            // None still dispatches a no-op action before returning, unlike Idle, which dispatches
            // nothing.
            if (event == OrderInfoEventNone) {
                dispatch(NoopAction.INSTANCE)
                return
            }
            if (event is DisplayDiscountViewAction) {
                // The optional parallel action is dispatched before the payment launch and is
                // skipped when null.
                event.parallelAction?.let(::dispatch)
                launchPayment(0L, "show discount alfa dialog", OrderActionHandler2(this, 4))
            } else if (event is DisplayBannerViewAction) {
                store.dispatchAction(ShowBanner(event.screen.banner))
            } else if (event is DisplayDeeplinkViewAction) {
                dispatch(
                    OrderDetailsDeeplinkAction(
                        event.deeplinkRoute,
                        event.orderDetails,
                    )
                )
            } else if (event != OrderInfoEventIdle) {
                // Any event type not matched above fails the collection with
                // NoWhenBranchMatchedException.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
