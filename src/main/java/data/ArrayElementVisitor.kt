package data

import binary.ArgumentVisitor

// For holders/TaggedHolder.kt: visits an annotation that is an element of an array
// argument, passing its arguments to the delegate and collecting the result for its owner.
class ArrayElementVisitor : ArgumentVisitor {
    @JvmField
    var delegate: Any? = null
    @JvmField
    var owner: Any? = null
    @JvmField
    var collected: Any? = null
    @JvmField
    var target: Any? = null
}
