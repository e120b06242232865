package constants

// Gap filled for holders/TaggedHolder.kt: the class named by a class literal.
data class LiteralClass(val value: ClassLiteral)
