/*
 * Maps a sequence through transformer lazily, creating a new TransformingIterator for each
 * iterator() call.
 */
package app.sequence

class TransformingSequence<T, R>(@JvmField val sequence: Sequence<T>, @JvmField val transformer: (T) -> R) : Sequence<R> {
    override fun iterator(): Iterator<R> = TransformingIterator(this)
}
