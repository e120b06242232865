/*
 * Key wrapping one string: two NameKeyB instances are equal when those strings are equal, and the
 * key hashes as that string.
 */
package app.components

import app.state.holder.IntKeyWrapper

class NameKeyB(
    val firstString: String
) : IntKeyWrapper {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameKeyB) return false

        if (firstString != other.firstString) return false

        return true
    }

    override fun hashCode(): Int = firstString.hashCode()
}
