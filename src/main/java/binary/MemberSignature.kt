package binary

// Gap filled for holders/TaggedHolder.kt: a member's JVM signature, the key of its annotations.
data class MemberSignature(val signature: String)
