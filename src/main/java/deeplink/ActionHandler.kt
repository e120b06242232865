package deeplink

import app.handlers.actionBucket
import app.navigation4.ShowOrderDetails
import app.orders.ActionEvent
import app.orders.BannerOwner
import app.orders.ItemProvider
import app.orders.OpenBannerSuspend
import app.orders.OpenOrderDetails
import app.orders.OrdersViewModelState
import app.orders.PerformanceTracer
import app.orders.ShowBanner
import app.result.ResultScreenPresenter
import app.state2.Action
import app.state2.ActionBucket
import app.state2.ActionContext
import app.state2.Tagged
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Gap filled for `app/orders/MainScreenViewModel.kt` (`ActionHandler(userSession, 2)`): the store handlers of the
 * orders list, kind 2 (the only kind a built caller names). The list shown again loads the orders again in the
 * background (one load at a time, kept as the state's refreshingJob); an order's card opens the order's details; a
 * banner to show opens in its dialog or sheet (`OpenBannerSuspend`; nothing on the build sends ShowBanner to this store).
 * BannerOwner, ItemProvider and PerformanceTracer are dispatched by the view model, but no file holds what their
 * handlers do: they keep the state.
 */
class ActionHandler(private val presenter: ResultScreenPresenter, val kind: Int) {

    private object RefreshDone : Action

    val buckets: List<ActionBucket> = listOf(
        on(ActionEvent::class) { event ->
            if (!event.shouldRefresh || state.refreshingJob != null) return@on state
            val job = stateMachine.context.launch {
                try {
                    presenter.ordersRepository.refreshWithLoading(showLoading = false)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "Failed to refresh the orders list")
                }
                dispatch(RefreshDone)
            }
            state.copy(refreshingJob = job)
        },
        on(RefreshDone::class) { state.copy(refreshingJob = null) },
        on(OpenOrderDetails::class) { open ->
            presenter.execute(ShowOrderDetails(open.sliderCodeName ?: SOURCE, open.orderId, open.orderType))
            state
        },
        on(BannerOwner::class) { state },
        on(ItemProvider::class) { state },
        on(PerformanceTracer::class) { state },
        on(ShowBanner::class) { OpenBannerSuspend(presenter)(this); state },
    )

    private fun <A : Action> on(
        actionClass: KClass<A>,
        block: suspend ActionContext<OrdersViewModelState>.(A) -> Tagged,
    ): ActionBucket = actionBucket(actionClass, block)

    private companion object {
        const val SOURCE = "orders_list"
    }
}
