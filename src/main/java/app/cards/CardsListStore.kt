package app.cards

import app.coroutine2.CancelOnCloseScope
import app.handlers.ActionHandlers
import app.state2.Action
import app.state2.Store
import app.state2.Tagged
import kotlinx.coroutines.CoroutineScope

/**
 * For `CardsListViewModel` (and the callbacks that send it actions): the view model builds its store in
 * another form than the store's own factory takes, from its state, the view model's scope and its handlers.
 */
fun Store.Companion.create(initialState: Tagged, scope: CoroutineScope, handlers: ActionHandlers): Store =
    Store.create(CancelOnCloseScope(scope.coroutineContext), initialState, handlers.buckets)

/** For `CardsListViewModel`, `CardsListCallback`, `CardsListActionCallback`: sends [action] to the store. */
fun Store.dispatch(action: Action) = dispatchAction(action)
