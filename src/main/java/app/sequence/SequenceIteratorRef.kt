/*
 * A function reference object for Sequence.iterator. It carries the owner class, name and JVM
 * signature that FunctionReferenceImpl expects, while invoke just calls iterator on the given
 * sequence.
 */
package app.sequence

import kotlin.jvm.internal.FunctionReferenceImpl

class SequenceIteratorRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Sequence<*>) -> Iterator<*> {

    override fun invoke(sequence: Sequence<*>): Iterator<*> {
        return sequence.iterator()
    }

    companion object {
        // Reference to Sequence::iterator
        @JvmField
        val INSTANCE = SequenceIteratorRef(1, Sequence::class.java, "iterator", "iterator()Ljava/util/Iterator;", 0)
    }
}
