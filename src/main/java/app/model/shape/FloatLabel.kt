/*
 * A label paired with a dimension size, compared on both fields. The hash combines them as 31·size
 * + label.
 */
package app.model.shape

import app.ui.util2.DimensionValue

/**
 * Equality checks the size before the label, but the result is the same in either order.
 */
class FloatLabel(val label: String, val size: DimensionValue) : ConfigLoader {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FloatLabel) return false

        if (this.size != other.size) return false
        if (this.label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * this.size.hashCode() + this.label.hashCode()
    }
}
