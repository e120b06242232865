package binary

import constants.ClassLiteral
import names.ClassKey
import names.Identifier

// Gap filled for holders/TaggedHolder.kt: visits the elements of an annotation array argument.
interface ArrayArgumentVisitor {
    fun visitValue(value: Any?)
    fun visitEnum(classId: ClassKey, name: Identifier)
    fun visitClassLiteral(value: ClassLiteral)
    fun visitAnnotation(property: ClassKey): ArgumentVisitor
    fun visitEnd()
}
