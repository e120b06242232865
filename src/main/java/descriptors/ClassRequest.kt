package descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId

// For holders/TaggedHolder.kt: a request for a class by id and type arguments.
data class ClassRequest(val classId: ClassId, val typeArgs: List<*>?)
