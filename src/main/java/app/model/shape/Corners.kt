/*
 * Four per-corner values with value equality. It has the same shape and hashing scheme as
 * CornerRadii, but the two types never compare equal because each equals checks for its own class.
 */
package app.model.shape

import app.graphics.StateFlow

class Corners(
    val topStart: StateFlow<*>,
    val topEnd: StateFlow<*>,
    val bottomEnd: StateFlow<*>,
    val bottomStart: StateFlow<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Corners) return false

        if (this.topStart != other.topStart) return false
        if (this.topEnd != other.topEnd) return false
        if (this.bottomEnd != other.bottomEnd) return false
        if (this.bottomStart != other.bottomStart) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 at each step makes the hash depend on the order of the corners, so two
        // objects with the same values on different corners usually hash differently.
        var hash = 31 * this.topStart.hashCode()
        hash = 31 * (hash + this.topEnd.hashCode())
        hash = 31 * (hash + this.bottomEnd.hashCode())
        return hash + this.bottomStart.hashCode()
    }
}
