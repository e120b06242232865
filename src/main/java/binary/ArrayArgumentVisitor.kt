package binary

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

// For holders/TaggedHolder.kt: visits the elements of an annotation array argument.
interface ArrayArgumentVisitor {
    fun visitValue(value: Any?)
    fun visitEnum(classId: ClassId, name: Name)
    fun visitClassLiteral(value: ClassLiteralValue)
    fun visitAnnotation(property: ClassId): ArgumentVisitor
    fun visitEnd()
}
