package common

// For holders/TaggedHolder.kt: a value built from its parts.
class Composite(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) {
    constructor(first: Any?, second: Any?) : this(first, second, null, 0)
}
