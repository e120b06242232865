package descriptors

// Gap filled for holders/TaggedHolder.kt: where a declaration comes from.
enum class SourceElements {
    NONE
}
