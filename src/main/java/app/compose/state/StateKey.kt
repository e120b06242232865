/*
 * Slot key wrapping a state value. Its bounds is always the zero rectangle, so equality and
 * hashing in practice depend only on the wrapped state.
 */
package app.compose.state

import geometry.Bounds
import slots.SlotKey
import values.StateValue

public class StateKey(public val state: StateValue) : SlotKey {

    public val bounds: Bounds = Bounds(0, 0, 0, 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is StateKey) return false

        if (state != other.state) return false
        if (bounds != other.bounds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + bounds.hashCode()
        return result
    }

}
