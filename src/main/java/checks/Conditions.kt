package checks

// Gap filled for holders/TaggedHolder.kt: argument checks.
object Conditions {
    @JvmStatic
    fun verify(message: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }
}
