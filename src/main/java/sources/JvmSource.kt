package sources

// For holders/TaggedHolder.kt: the class file an annotation was read from.
interface JvmSource
