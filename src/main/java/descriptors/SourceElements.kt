package descriptors

// For holders/TaggedHolder.kt: where a declaration comes from.
enum class SourceElements {
    NONE
}
