/*
 * Orders Comparable values naturally or in reverse through two shared instances, and reversed()
 * switches between them.
 */
package util.order

import java.util.Comparator

private class ComparableOrder private constructor(
    private val ordinal: Int,
) : Comparator<Any> {

    companion object {
        val NATURAL = ComparableOrder(0)

        val REVERSE = ComparableOrder(1)
    }

    override fun reversed() = when (ordinal) {
        0 -> REVERSE
        else -> NATURAL
    }

    /**
     * For example, compare(1, 2) is negative for NATURAL and positive for REVERSE.
     */
    override fun compare(a: Any, b: Any) = when (ordinal) {
        0 -> (a as Comparable<Any>).compareTo(b)
        else -> (b as Comparable<Any>).compareTo(a)
    }
}
