/*
 * Loads the lock events for the current lock state's id through the screens loader. On success the
 * events are reduced into the state and then PaymentEventsLoaded is dispatched. On failure only
 * the error is reduced and nothing is dispatched.
 */
package app.payment2

import app.di.PaymentDependencies
import app.lock.ScreenLockLoader
import app.lock.state.LockErrorUpdate
import app.lock.state.LockEventsUpdate
import app.state2.ActionContext
import kotlinx.coroutines.CoroutineScope

class PaymentEventsCoroutine(
    private val dependencies: PaymentDependencies,
    private val context: ActionContext<LockState>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = (dependencies.screensLoader as ScreenLockLoader).execute(context.state.id)
        result.onSuccess { events ->
            context.reduce(LockEventsUpdate(context, events, 6))
            context.dispatch(PaymentEventsLoaded)
        }.onFailure { error ->
            context.reduce(LockErrorUpdate(context, error, 5))
        }
    }
}
