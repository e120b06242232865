package lookup

import descriptors.ClassDescriptor
import members.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

// For holders/TaggedHolder.kt: the annotation class parameter of that name, if any.
fun findParameter(name: Name, annotationClass: ClassDescriptor): VariableDescriptor? =
    annotationClass.valueParameters.firstOrNull { it.name == name }
