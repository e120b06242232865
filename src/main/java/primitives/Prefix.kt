package primitives

// For holders/TaggedHolder.kt: an output prefix, compared by content.
class Prefix(private val prefix: ByteArray?) {
    override fun equals(other: Any?): Boolean = other is Prefix && prefix.contentEquals(other.prefix)
    override fun hashCode(): Int = prefix.contentHashCode()
}
