package app.profile.lifecycle

import app.coroutine2.CancelOnCloseScope
import app.state2.Action
import app.state2.Store
import app.state2.Tagged
import kotlinx.coroutines.CoroutineScope
import payment.StateReducer

/**
 * For `SbpEventHost`, which creates its store in this form: a store in [scope] that starts at
 * [initialState] and runs the handlers of [reducer].
 */
fun Store.Companion.create(initialState: Tagged, scope: CoroutineScope, reducer: StateReducer): Store =
    create(CancelOnCloseScope(scope.coroutineContext), initialState, reducer.buckets)

/** For `SbpEventHost`: sends [action] to the store's handlers. */
fun Store.dispatch(action: Action) = dispatchAction(action)

/**
 * For `app.cards.CardWebViewClient`, which hands the bank list page's events to the view model's
 * navigator: each goes to the store.
 */
class SbpNavigator(private val store: Store) {
    fun onEvent(event: Action) = store.dispatchAction(event)
}
