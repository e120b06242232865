/*
 * Holds gradient colors and their positions as two lists and implements GradientSpec. Two
 * instances are equal, and hash alike, only when both lists are equal element by element and in
 * order.
 */
package app.geometry2

import app.colors.Color2
import app.colors.ColorSpaces
import app.colors.GradientSpec
import app.ui.accessibility.singletonListOf

class GradientStops(val stops: List<Color2>, val positions: List<Float>) : GradientSpec {

    companion object {
        init {
            // Reads the default color and builds single-element lists; the results are not kept.
            GradientSpec.Companion
            val defaultColor = ColorSpaces.defaultColor
            singletonListOf(0f)
            singletonListOf(defaultColor)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GradientStops) return false
        if (stops != other.stops) return false
        if (positions != other.positions) return false
        return true
    }

    /**
     * Multiplies by 31 before adding the positions hash, so the same values in the other list give
     * a different hash.
     */
    override fun hashCode(): Int {
        var result = stops.hashCode()
        result = 31 * result + positions.hashCode()
        return result
    }
}
