package annotations

// Gap filled for holders/TaggedHolder.kt: a loaded annotation.
interface AnnotationDescriptor
