package members

import names.Identifier

// Gap filled for holders/TaggedHolder.kt: a named, typed value parameter.
interface VariableDescriptor {
    val name: Identifier
    val type: Any?
}
