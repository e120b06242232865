package constants

import names.ClassKey

// Gap filled for holders/TaggedHolder.kt: a class literal: the class and its array nesting.
data class ClassLiteral(val classId: ClassKey, val arrayDimensions: Int)
