package descriptors

import members.VariableDescriptor

// For holders/TaggedHolder.kt: a class and its constructor's value parameters.
interface ClassDescriptor : Descriptor {
    val valueParameters: List<VariableDescriptor>
}
