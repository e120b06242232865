package keysets

// For holders/TaggedHolder.kt: what kind of key material a key holds.
enum class KeyMaterial { SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE }
