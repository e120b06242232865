package descriptors

// For holders/TaggedHolder.kt: a declaration.
interface Descriptor
