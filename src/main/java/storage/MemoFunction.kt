package storage

// For holders/TaggedHolder.kt: a function that computes each argument's value once.
class MemoFunction(private val compute: (Any?) -> Any?) {
    private val values = java.util.concurrent.ConcurrentHashMap<Any, Any>()
    private val nullKey = Any()

    operator fun invoke(argument: Any?): Any? {
        val key = argument ?: nullKey
        return values.getOrPut(key) { compute(argument) ?: nullKey }.takeIf { it !== nullKey }
    }
}
