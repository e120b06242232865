package binary

// For holders/TaggedHolder.kt: a member's JVM signature, the key of its annotations.
data class MemberSignature(val signature: String)
