package descriptors

import members.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId

// For holders/TaggedHolder.kt: the two lookups of a holder of classes that
// were not found: kind 0 gives the package named by its argument, kind 1 a class with no members for a request.
class LookupFunction(private val owner: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> argument
        else -> MissingClass((argument as ClassRequest).classId)
    }

    private data class MissingClass(val classId: ClassId) : ClassDescriptor {
        override val valueParameters: List<VariableDescriptor> get() = emptyList()
    }
}
