package loading

import binary.ArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

// For holders/TaggedHolder.kt: loads one annotation's arguments into its result.
class AnnotationLoadVisitor(
    @JvmField val loader: Any?,
    @JvmField val classId: ClassId?,
    @JvmField val annotationClass: Any?,
    @JvmField val result: MutableCollection<*>,
) : ArgumentVisitor {
    @JvmField
    val arguments: HashMap<Name, Any?> = HashMap()
}
