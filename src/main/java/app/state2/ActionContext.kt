package app.state2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

class ActionContext<S : Tagged>(
    @JvmField val stateMachine: Store,
    @JvmField val action: Action,
    @JvmField val state: S,
) : CoroutineScope {

    fun dispatch(action: Action) {
        stateMachine.dispatchAction(action)
    }

    fun launch(action: (suspend () -> Unit)) {
        // This blocks the caller until the send completes; with an unlimited channel that is
        // immediate.
        runBlocking {
            action.let { stateMachine.actionChannel.send(SuspendBlockWrapper(action as Function1<Any?, Any?>)) }
        }
    }

    /**
     * For app/syrodor/ScreenStateLoader: a result that arrives after the action was handled (a load the
     * handler launched) sets the store's state to what [transform] makes of it.
     */
    fun update(transform: (Tagged) -> Tagged) {
        stateMachine.mutableState.update(transform)
    }

    /**
     * Coroutines launched from this context belong to the store's scope and share its lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = stateMachine.context.coroutineContext
}

/**
 * For `app/payment2/PaySuccessCoroutine.kt` and `SbpPaySuccessCoroutine.kt`: a state change launched after
 * the handler, which [reduce] makes of the store's state at the time it runs.
 */
fun ActionContext<*>.launch(reduce: (ActionContext<*>) -> Tagged) = update { reduce(ActionContext(stateMachine, action, it)) }
