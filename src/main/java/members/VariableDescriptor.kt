package members

import kotlin.reflect.jvm.internal.impl.name.Name

// For holders/TaggedHolder.kt: a named, typed value parameter.
interface VariableDescriptor {
    val name: Name
    val type: Any?
}
