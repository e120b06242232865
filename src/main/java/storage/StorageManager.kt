package storage

// For holders/TaggedHolder.kt: makes memoized functions.
class StorageManager {
    fun memoize(compute: (Any?) -> Any?): MemoFunction = MemoFunction(compute)
}
