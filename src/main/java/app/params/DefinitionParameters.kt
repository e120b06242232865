package app.params

import app.eldania.snapshotList
import app.ui.accessibility.lastIndexOf
import kotlin.reflect.KClass

/**
 * Holds a list of parameter values that are taken in order or by their type.
 */
open class DefinitionParameters(list: ArrayList<Any?> = ArrayList()) {

    /**
     * The list is stored as given, so later changes by the caller affect lookups.
     */
    private val values: MutableList<Any?> = list

    private var index: Int = 0

    open fun findNext(clazz: KClass<*>): Any? {
        // If we have parameters
        return if (values.isNotEmpty()) {
            // index stays in range only while the list does not shrink.
            var next: Any? = if (clazz.isInstance(values[index])) values[index] else null
            // Increment index if we have one available
            if (next != null && index < lastIndexOf(values)) index++
            // Try with first parameter
            if (next == null) next = values.firstOrNull { clazz.isInstance(it) }
            // A fallback match is searched from the start and leaves index unchanged.
            next
        } else {
            null
        }
    }

    final override fun toString(): String = "DefinitionParameters${values.snapshotList()}"
}
