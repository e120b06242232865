package app.loyalty.datepicker

import app.coroutine2.CancelOnCloseScope
import app.flow.TaggedCallback
import app.state2.Action
import app.state2.ActionRegistry
import app.state2.Store
import app.state2.Tagged
import kotlinx.coroutines.CoroutineScope

/**
 * For `LoyaltyDatePickerViewModel`: the view model builds its store in another form than the store's own
 * factory takes, from its state, the view model's scope and the callback that registers its handlers.
 */
fun Store.Companion.create(initialState: Tagged, scope: CoroutineScope, handlers: TaggedCallback): Store {
    val registry = ActionRegistry()
    handlers.invoke(registry)
    return Store(CancelOnCloseScope(scope.coroutineContext), initialState, registry.handlers)
}

/** For `LoyaltyDatePickerViewModel` (`dispatch(Loading)`): the store's [Store.dispatchAction]. */
fun Store.dispatch(action: Action) = dispatchAction(action)

/** For the date picker's actions (`LoyaltyDatePickerSuccess`, `LoyaltyDatePickerFailure`). */
interface LoyaltyDatePickerAction : Action

/** For `LoyaltyDatePickerViewModel` (`dispatch(Loading)`): (re)load the screen's config. */
object Loading : LoyaltyDatePickerAction
