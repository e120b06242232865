/*
 * Exposes a source as a Sequence according to kind: an iterator, a String's characters, an array,
 * an Iterable, or ll.c_2 applied to this object.
 */
package app.sequence

class SourceSequence(@JvmField val source: Any?, @JvmField val kind: Int) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            // Returns the same stored iterator on every call, so a second pass continues from
            // where the first one stopped.
            0 -> source as Iterator<Any?>
            1 -> (source as String).iterator()
            2 -> (source as Array<Any?>).iterator()
            3 -> (source as Iterable<Any?>).iterator()
            else -> {
                return ll.c_2(this)
            }
        }
    }

}
