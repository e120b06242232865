package constants

// Gap filled for holders/TaggedHolder.kt: a class constant.
data class ClassValue(val value: LiteralClass)
