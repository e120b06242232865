package placeholder

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

abstract class AbstractPlaceholderResolver : PlaceholderResolver {
    override val fallbacks: List<Any> = emptyList()
    abstract override val type: KClass<*>

    final override fun resolve(receiver: Any?, key: PlaceholderKey): PlaceholderValue {
        // Resolves only when the receiver is an instance of type; anything else, including null,
        // yields NoPlaceholderValue.
        if (type.isInstance(receiver)) {
            type.safeCast(receiver)?.let {
                return resolveValue(it, key)
            }
        }
        return NoPlaceholderValue
    }

    abstract fun resolveValue(receiver: Any, key: PlaceholderKey): PlaceholderValue
}
