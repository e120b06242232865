package app.state2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class ActionContext<S : Tagged>(
    val stateMachine: Store,
    val action: Action,
    val state: S,
) : CoroutineScope {

    fun dispatch(action: Action) {
        stateMachine.dispatchAction(action)
    }

    fun launch(action: (suspend () -> Unit)) {
        // This blocks the caller until the send completes; with an unlimited channel that is
        // immediate.
        runBlocking {
            action.let { stateMachine.actionChannel.send(SuspendBlockWrapper(action)) }
        }
    }

    /**
     * Coroutines launched from this context belong to the store's scope and share its lifetime.
     */
    override val coroutineContext: CoroutineContext
        get() = stateMachine.context.coroutineContext
}
