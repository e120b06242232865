package app.state2

import kotlin.reflect.KClass

class ActionRegistry {

    /**
     * The launch wrapper is pre-registered, so registering SuspendBlockWrapper again fails the
     * duplicate check.
     */
    val handlers = LinkedHashMap<KClass<out Action>, SuspendFunctionHolder>().apply {
        // Обработчик по умолчанию для блоков, отправленных через ActionContext.launch
        put(SuspendBlockWrapper::class, SuspendFunctionHolder {
            (action as SuspendBlockWrapper).block()
            // The wrapper block runs for side effects only and returns the state unchanged.
            state
        })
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
