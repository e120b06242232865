/*
 * Memoizes each KClass's JVM class name in a shared concurrent map, filled on first lookup.
 */
package app.classnames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@JvmField
val cache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getClassName(): String {
    var name = cache[this]
    if (name == null) {
        name = this.java.name
        cache[this] = name
    }
    return name
}
