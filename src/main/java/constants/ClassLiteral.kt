package constants

import kotlin.reflect.jvm.internal.impl.name.ClassId

// Gap filled for holders/TaggedHolder.kt: a class literal: the class and its array nesting.
data class ClassLiteral(val classId: ClassId, val arrayDimensions: Int)
