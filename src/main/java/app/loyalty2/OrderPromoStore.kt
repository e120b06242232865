package app.loyalty2

import app.coroutine2.CancelOnCloseScope
import app.state2.Store
import app.state2.Tagged
import app.state4.ActionReducer
import kotlinx.coroutines.CoroutineScope

/**
 * For `OrderPromoViewModel`: the view model builds its store in another form than the store's own factory
 * takes, from its state, the view model's scope and its handlers.
 */
fun Store.Companion.create(initialState: Tagged, scope: CoroutineScope, reducer: ActionReducer): Store =
    Store.create(CancelOnCloseScope(scope.coroutineContext), initialState, reducer.buckets)
