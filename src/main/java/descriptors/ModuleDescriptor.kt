package descriptors

// Gap filled for holders/TaggedHolder.kt: a module.
interface ModuleDescriptor : Descriptor
