package deeplink

import app.handlers.actionBucket
import app.orders.ActionEvent
import app.orders.BannerOwner
import app.orders.ItemProvider
import app.orders.OpenBannerSuspend
import app.orders.OpenOrderDetails
import app.orders.OrderDetailsNavigationAction
import app.orders.OrdersViewModelState
import app.orders.PerformanceTracer
import app.orders.RefreshOrderSuspendAction
import app.orders.ShowBanner
import app.result.ResultScreenPresenter
import app.state2.Action
import app.state2.ActionBucket
import app.state2.ActionContext
import app.state2.SuspendFunctionHolder
import app.state2.Tagged
import kotlin.reflect.KClass

/**
 * For `app/orders/MainScreenViewModel.kt` (`ActionHandler(userSession, 2)`): the store handlers of the
 * orders list, kind 2 (the only kind a built caller names). The list shown again or hidden (PerformanceTracer) loads
 * the orders again (the first commit's `RefreshOrderSuspendAction`: one refresh at a time, kept as the state's
 * refreshingJob); an order's card opens the order's details unless the service is switched off
 * (`OrderDetailsNavigationAction`); a banner to show opens in its dialog or sheet
 * (`OpenBannerSuspend`). ActionEvent's first-commit handler, `app/orders/BuildMainScreen.kt`, is another version's: it
 * builds the main screen from the screens config into a profile collector, state the build lacks; BannerOwner and
 * ItemProvider are dispatched by the view model, and no file takes them: these keep the state.
 */
class ActionHandler(private val presenter: ResultScreenPresenter, val kind: Int) {

    val buckets: List<ActionBucket> = listOf(
        on(ActionEvent::class) { state },
        ActionBucket(OpenOrderDetails::class, SuspendFunctionHolder(OrderDetailsNavigationAction(presenter, null))),
        on(BannerOwner::class) { state },
        on(ItemProvider::class) { state },
        ActionBucket(PerformanceTracer::class, SuspendFunctionHolder(RefreshOrderSuspendAction(presenter, null))),
        on(ShowBanner::class) { OpenBannerSuspend(presenter)(this); state },
    )

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<OrdersViewModelState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)
}
