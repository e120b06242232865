package annotations

// For holders/TaggedHolder.kt: a loaded annotation.
interface AnnotationDescriptor
