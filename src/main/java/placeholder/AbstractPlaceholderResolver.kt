/*
 * Base for resolvers bound to one receiver class: resolve passes a receiver to resolveValue only
 * when it is an instance of getType(), and returns NoPlaceholderValue for null or other types.
 */
package placeholder

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

abstract class AbstractPlaceholderResolver : PlaceholderResolver {
    override fun getFallbacks(): List<Any> = emptyList()
    abstract override fun getType(): KClass<*>

    final override fun resolve(receiver: Any?, key: PlaceholderKey): PlaceholderValue {
        if (getType().isInstance(receiver)) {
            getType().safeCast(receiver)?.let {
                return resolveValue(it, key)
            }
        }
        return NoPlaceholderValue.INSTANCE
    }

    abstract fun resolveValue(receiver: Any, key: PlaceholderKey): PlaceholderValue
}
