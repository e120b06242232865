/*
 * Wraps a class descriptor as a type provider whose type is the descriptor's default type, with
 * equality and hashing both delegated to the wrapped descriptor.
 */
package app.classdescriptor

import descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassDescriptorWrapper(val classDescriptor: ClassDescriptor) : TypeProvider {
    override fun getType(): KotlinType = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        val otherWrapper = other as? ClassDescriptorWrapper
        val otherClassDescriptor = otherWrapper?.classDescriptor
        // A null or non-wrapper argument yields null here, and a non-null descriptor never equals
        // null, so such comparisons are false.
        return classDescriptor == otherClassDescriptor
    }

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
