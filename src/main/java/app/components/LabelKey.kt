/*
 * Key wrapping one label string: two keys are equal when their labels are equal, and they hash as
 * the label does.
 */
package app.components

import app.state.holder.IntKeyWrapper

class LabelKey(
    val label: String
) : IntKeyWrapper {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelKey) return false

        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int = label.hashCode()
}
