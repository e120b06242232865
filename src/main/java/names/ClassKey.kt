package names

// Gap filled for holders/TaggedHolder.kt: the id of a class, by its qualified name.
data class ClassKey(val qualifiedName: String)
