package lookup

import descriptors.ClassDescriptor
import members.VariableDescriptor
import names.Identifier

// Gap filled for holders/TaggedHolder.kt: the annotation class parameter of that name, if any.
fun findParameter(name: Identifier, annotationClass: ClassDescriptor): VariableDescriptor? =
    annotationClass.valueParameters.firstOrNull { it.name == name }
