/*
 * A border described by corner radii, with equality and hash based only on that width value.
 */
package app.model.shape

import app.profile.ui.UiComponents

class BorderStyle(val width: CornerRadii) : UiComponents() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStyle) return false

        if (this.width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        return this.width.hashCode()
    }
}
