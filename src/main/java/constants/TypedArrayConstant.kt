package constants

// For holders/TaggedHolder.kt: an array constant with its element type.
data class TypedArrayConstant(val value: List<*>, val type: Any?)
