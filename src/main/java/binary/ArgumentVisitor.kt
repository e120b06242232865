package binary

// Gap filled for holders/TaggedHolder.kt: visits the arguments of one annotation.
interface ArgumentVisitor
