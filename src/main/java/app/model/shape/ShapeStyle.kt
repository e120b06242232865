/*
 * A shape defined by a fill value, corners and a stroke edge, compared by value on all three.
 */
package app.model.shape

import app.profile.ui.UiComponents
import app.graphics.StateFlow

class ShapeStyle(
    val fill: StateFlow<*>,
    val corners: Corners,
    val stroke: EdgeSpec
) : UiComponents() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeStyle) return false

        if (this.fill != other.fill) return false
        if (this.corners != other.corners) return false
        if (this.stroke != other.stroke) return false

        return true
    }

    override fun hashCode(): Int {
        // The combined hash is (31·fill + corners)·31 + stroke, which follows the order in which
        // equals compares the fields.
        return 31 * (
            31 * this.fill.hashCode() + this.corners.hashCode()
        ) + this.stroke.hashCode()
    }
}
