/*
 * A colour-valued size paired with a label, compared on both fields. The hash combines them as
 * 31·size + label.
 */
package app.model.shape

import app.units.ColorValue

class SizedLabel(val size: ColorValue, val label: String) : ConfigLoader {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizedLabel) return false

        if (this.size != other.size) return false
        if (this.label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        return 31 * this.size.hashCode() + this.label.hashCode()
    }
}
