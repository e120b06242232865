package names

// Gap filled for holders/TaggedHolder.kt: a declaration name.
data class Identifier(private val name: String) {
    fun text(): String = name
}
