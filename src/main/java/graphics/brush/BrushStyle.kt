/*
 * A Brush that wraps a paint holder and an alpha. Equality compares alpha with compareTo, so NaN
 * equals NaN and 0.0 differs from -0.0, which matches Float hashing.
 */
package graphics.brush

import paint.ColorValue
import paint.PaintHolder

class BrushStyle(override val value: PaintHolder, override val alpha: Float) :
    Brush {
    /**
     * Always the black constant, whatever value or alpha hold.
     */
    override val packedColor: Long
        get() = ColorValue.Black.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (value != other.value) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
