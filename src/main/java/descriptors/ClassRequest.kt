package descriptors

import names.ClassKey

// Gap filled for holders/TaggedHolder.kt: a request for a class by id and type arguments.
data class ClassRequest(val classId: ClassKey, val typeArgs: List<*>?)
