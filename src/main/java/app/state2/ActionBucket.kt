package app.state2

import kotlin.reflect.KClass

/**
 * One entry of a store's action table: the action class and the handler the store runs for it.
 */
class ActionBucket(
    val actionClass: KClass<out Action>,
    val handler: SuspendFunctionHolder,
)
