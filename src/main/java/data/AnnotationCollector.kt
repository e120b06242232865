package data

import binary.MemberSignature

// For holders/TaggedHolder.kt: collects the annotations of a class's members by signature.
class AnnotationCollector(@JvmField val loader: Any?) {
    @JvmField
    val memberAnnotations: HashMap<MemberSignature, Any?> = HashMap()
}
