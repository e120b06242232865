/*
 * Adapts a source to Iterable according to kind: a Sequence, an array, a function that returns an
 * Iterator, or, for any other kind, an x passed to a0_2.
 */
package app.sequence

import C0.a0_2
import mn.x

class IterableSequence(@JvmField val source: Any?, @JvmField val kind: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> (source as Sequence<Any?>).iterator()
            1 -> (source as Array<Any?>).iterator()
            // The function is called on every iterator() call, so each iteration gets a new
            // iterator, wrapped in IteratorWrapper.
            2 -> IteratorWrapper((source as () -> Any?).invoke() as Iterator<Any?>)
            else -> {
                return a0_2(source as x)
            }
        }
    }

}
