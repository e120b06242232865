package collections

// For holders/TaggedHolder.kt: values by key, compared by identity.
class SlotKeySet {
    private val values = java.util.IdentityHashMap<Any?, Any?>()

    fun get(key: Any?): Any? = values[key]

    fun set(key: Any?, value: Any?) {
        values[key] = value
    }
}
