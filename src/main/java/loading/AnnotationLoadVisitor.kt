package loading

import binary.ArgumentVisitor
import names.ClassKey
import names.Identifier

// Gap filled for holders/TaggedHolder.kt: loads one annotation's arguments into its result.
class AnnotationLoadVisitor(
    @JvmField val loader: Any?,
    @JvmField val classId: ClassKey?,
    @JvmField val annotationClass: Any?,
    @JvmField val result: MutableCollection<*>,
) : ArgumentVisitor {
    @JvmField
    val arguments: HashMap<Identifier, Any?> = HashMap()
}
