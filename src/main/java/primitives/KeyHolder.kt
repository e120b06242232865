package primitives

// For holders/TaggedHolder.kt: the output prefix of RAW keys.
object KeyHolder {
    @JvmField
    val EMPTY_PREFIX = ByteArray(0)
}
