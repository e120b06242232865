package keysets

// For holders/TaggedHolder.kt: how a keyset key's output is prefixed.
enum class PrefixType { TINK, LEGACY, RAW, CRUNCHY }
