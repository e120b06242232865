package app.orders

import app.coroutine2.CancelOnCloseScope
import app.state2.Action
import app.state2.Store
import app.state2.Tagged
import deeplink.ActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// For MainScreenViewModel.kt and CollectOrdersFlowCoroutine.kt, which use the app's store
// (app.state2.Store) in forms its own file lacks: built from the state, the view model's scope and the
// handlers; an action handed to it; the state changed in place.

fun Store.Companion.create(initialState: Tagged, scope: CoroutineScope, reducer: ActionHandler): Store =
    Store.create(CancelOnCloseScope(scope.coroutineContext), initialState, reducer.buckets)

fun Store.safeDispatch(action: Action) = dispatchAction(action)

fun Store.update(block: (OrdersViewModelState?) -> OrdersViewModelState?) =
    mutableState.update { block(it as? OrdersViewModelState) ?: it }

/**
 * Dispatched at the store's start and whenever the screen is shown or hidden; its first-commit handler
 * (app/orders/BuildMainScreen.kt, [shouldRefresh] as its forceRefresh) is another version's.
 */
data class ActionEvent(val shouldRefresh: Boolean) : Action

/** Dispatched once the store exists, with [ItemProvider]; no file takes either. */
object BannerOwner : Action

object ItemProvider : Action

/** Dispatched on every change of the screen's visibility: the orders load again (RefreshOrderSuspendAction). */
class PerformanceTracer : Action

/** The event queued for the screen before it is first resumed. */
object BleScanCallback

/** The request to ask for the push-notification permission. */
object ScanTimer
