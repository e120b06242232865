package keysets

// Gap filled for holders/TaggedHolder.kt: how a keyset key's output is prefixed.
enum class PrefixType { TINK, LEGACY, RAW, CRUNCHY }
