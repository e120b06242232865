package constants

// For holders/TaggedHolder.kt: an annotation used as a constant.
data class AnnotationConstant(val annotation: Any)
