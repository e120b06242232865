/*
 * Key wrapping one name string: two keys are equal when their names are equal, and they hash as
 * the name does.
 */
package app.components

import app.state.holder.IntKeyWrapper

class NameKeyA(
    val name: String
) : IntKeyWrapper {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameKeyA) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int = name.hashCode()
}
