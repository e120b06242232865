package layout

// For holders/TaggedHolder.kt: two values kept per layout slot.
class LayoutEntry {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
}
