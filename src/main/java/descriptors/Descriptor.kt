package descriptors

// Gap filled for holders/TaggedHolder.kt: a declaration.
interface Descriptor
