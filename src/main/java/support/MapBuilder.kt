package support

import javax.inject.Provider

// For holders/TaggedHolder.kt: builds the read-only map of view model providers by class.
class MapBuilder(expectedSize: Int) {
    @JvmField
    val map: LinkedHashMap<Class<*>, Provider<*>> = LinkedHashMap(expectedSize)

    fun build(): Map<Class<*>, Provider<*>> =
        if (map.isEmpty()) emptyMap() else java.util.Collections.unmodifiableMap(map)
}
