/*
 * Key wrapping one tag string: two keys are equal when their tags are equal, and they hash as the
 * tag does.
 */
package app.components

import app.state.holder.IntKeyWrapper

class TagKey(
    val tag: String
) : IntKeyWrapper {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagKey) return false

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int = tag.hashCode()
}
