package descriptors

// For holders/TaggedHolder.kt: a module.
interface ModuleDescriptor : Descriptor
