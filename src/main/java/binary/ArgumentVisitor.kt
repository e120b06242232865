package binary

// For holders/TaggedHolder.kt: visits the arguments of one annotation.
interface ArgumentVisitor
