/*
 * Holds the current Tagged state as a StateFlow and applies actions one at a time. A single actor
 * coroutine takes each action from actionChannel and runs ActionProcessor on it. ActionProcessor
 * finds the handler by the action's class and passes the handler's result through the reducers. It
 * writes the result to mutableState on the main dispatcher only if the state changed. create
 * builds the handler map from action buckets through ActionRegistry.
 */
package app.state2

import app.coroutine2.CancelOnCloseScope
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking

/**
 * Readers of this Store see the same flow that mutableState holds, so the processor's writes show
 * up here.
 */
class Store private constructor(
    val context: CancelOnCloseScope,
    val actionHandlers: Map<KClass<out Action>, SuspendFunctionHolder>,
    val mutableState: MutableStateFlow<Tagged>,
) : StateFlow<Tagged> by mutableState.asStateFlow() {

    constructor(
        context: CancelOnCloseScope,
        initialState: Tagged,
        actionHandlers: Map<KClass<out Action>, SuspendFunctionHolder>,
    ) : this(context, actionHandlers, MutableStateFlow(initialState))

    /** The form the code step's view model (app/login/sms/SmsInputViewModel) calls: a store over [scope]. */
    constructor(
        scope: kotlinx.coroutines.CoroutineScope,
        initialState: Tagged,
        actionHandlers: Map<KClass<out Action>, SuspendFunctionHolder>,
    ) : this(CancelOnCloseScope(scope.coroutineContext), initialState, actionHandlers)

    /**
     * Applied in list order after each handler; an empty list keeps the handler's result.
     */
    val reducers = arrayListOf<Function3<@ParameterName("state") Tagged, @ParameterName("newState") Tagged, @ParameterName("action") Action, Tagged>>()

    val pending = mutableMapOf<KClass<out Action>, CoroutineContext>()

    // Неограниченная очередь действий, обрабатываемых по одному
    val actionChannel = context.actor<Action>(capacity = Channel.UNLIMITED) {
        // An action with no registered handler makes the processor throw, ending this coroutine.
        ActionProcessor(store = this@Store).invoke(channel)
    }

    /**
     * Blocks the calling thread until the action is queued, not until it is handled.
     */
    fun dispatchAction(action: Action) {
        runBlocking {
            actionChannel.send(action)
        }
    }

    companion object {
        /**
         * A bucket whose action class is already registered, SuspendBlockWrapper included, fails
         * with IllegalArgumentException.
         */
        fun create(
            context: CancelOnCloseScope,
            initialState: Tagged,
            actions: List<ActionBucket>,
        ): Store {
            val registry = ActionRegistry()
            actions.forEach { bucket ->
                registry.register(bucket.actionClass, bucket.handler)
            }
            return Store(
                context = context,
                initialState = initialState,
                actionHandlers = registry.handlers,
            )
        }

        /** The form app/card/flow/SpecialDialogViewModel calls: a store over [scope]. */
        fun create(initialState: Tagged, scope: kotlinx.coroutines.CoroutineScope, actions: List<ActionBucket>) =
            create(CancelOnCloseScope(scope.coroutineContext), initialState, actions)
    }
}
