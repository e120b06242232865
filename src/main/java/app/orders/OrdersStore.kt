package app.orders

import app.coroutine2.CancelOnCloseScope
import app.state2.Action
import app.state2.Store
import app.state2.Tagged
import deeplink.ActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Gaps filled for MainScreenViewModel.kt and CollectOrdersFlowCoroutine.kt, which use the app's store
// (app.state2.Store) in forms its own file lacks: built from the state, the view model's scope and the
// handlers; an action handed to it; the state changed in place.

fun Store.Companion.create(initialState: Tagged, scope: CoroutineScope, reducer: ActionHandler): Store =
    Store.create(CancelOnCloseScope(scope.coroutineContext), initialState, reducer.buckets)

fun Store.safeDispatch(action: Action) = dispatchAction(action)

fun Store.update(block: (OrdersViewModelState?) -> OrdersViewModelState?) =
    mutableState.update { block(it as? OrdersViewModelState) ?: it }

/** The list's data is loaded again when [shouldRefresh] (the screen shown again), kept otherwise. */
data class ActionEvent(val shouldRefresh: Boolean) : Action

/** Dispatched once the store exists, with [ItemProvider]; no file holds what their handlers do. */
object BannerOwner : Action

object ItemProvider : Action

/** Dispatched on every change of the screen's visibility; no file holds what its handler does. */
class PerformanceTracer : Action

/** The event queued for the screen before it is first resumed. */
object BleScanCallback

/** The request to ask for the push-notification permission. */
object ScanTimer
