package keysets

// For holders/TaggedHolder.kt: a keyset key's status.
enum class KeyStatus { ENABLED, DISABLED, DESTROYED }
