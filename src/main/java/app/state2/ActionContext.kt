package app.state2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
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
     * Coroutines launched from this context belong to the store's scope and share its lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = stateMachine.context.coroutineContext
}
