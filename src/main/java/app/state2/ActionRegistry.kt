package app.state2

import kotlin.reflect.KClass

class ActionRegistry {

    /**
     * The launch wrapper is pre-registered, so registering SuspendBlockWrapper again fails the
     * duplicate check.
     */
    val handlers = LinkedHashMap<KClass<out Action>, SuspendFunctionHolder>().apply {
        // Обработчик по умолчанию для блоков, отправленных через ActionContext.launch
        put(SuspendBlockWrapper::class, SuspendFunctionHolder(handler {
            ((action as SuspendBlockWrapper).block as suspend () -> Unit)()
            // The wrapper block runs for side effects only and returns the state unchanged.
            state
        }))
    }

    fun register(
        actionClass: KClass<out Action>,
        handler: SuspendFunctionHolder,
    ) {
        // Each action class maps to exactly one handler; a duplicate throws
        // IllegalArgumentException.
        require(!handlers.containsKey(actionClass)) {
            "Action '${actionClass.java.simpleName}' is already registered"
        }
        handlers[actionClass] = handler
    }
}

/** A suspend lambda run with the action's context, in the form [SuspendFunctionHolder] holds. */
@Suppress("UNCHECKED_CAST")
private fun handler(block: suspend ActionContext<Tagged>.() -> Tagged): Function2<Any?, Any?, Any?> =
    block as Function2<Any?, Any?, Any?>

/** Registers [block] as the handler of the action class [A] on a state of type [S] (the form `app.auth2.DebugInfoModule` calls). */
inline fun <reified A : Action, S : Tagged> ActionRegistry.register(noinline block: suspend (ActionContext<S>) -> S) =
    register(A::class, app.handlers.actionBucket<S, A>(A::class) { block(this) }.handler)
