/*
 * Holds a map of providers that must be assigned before use, and lists keys mapped to the no-op
 * action.
 */
package app.action2

import app.action2.ActionProvider
import app.action2.NoOpAction
import java.util.concurrent.ConcurrentHashMap

class ValueCache {
    lateinit var map: ConcurrentHashMap<Any, ActionProvider>
    /**
     * Returns keys from a filtered copy of the map, so later changes to the map do not change the
     * returned set.
     */
    fun getEmptyKeys(): Set<Any> = map
        .filterValues { it == NoOpAction.INSTANCE }
        .keys
}
