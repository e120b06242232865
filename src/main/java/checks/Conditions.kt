package checks

// For holders/TaggedHolder.kt: argument checks.
object Conditions {
    @JvmStatic
    fun verify(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }
}
