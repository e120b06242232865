/*
 * Pairs scope.f with ref.d at the given offset. kind is stored, but both branches make the
 * identical call, so every kind behaves the same.
 */
package app.product.card

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import ru.mellelor.android.sdk.impl.CallContinuationCallback

class OffsetConstraintsAction(val ref: ConstrainedLayoutReference, val offset: Float, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any argument other than a ConstrainScope throws ClassCastException on this cast.
                val constrainScope = p1 as ConstrainScope
                CallContinuationCallback.d(constrainScope.f, ref.d, offset, 4)
            }
            else -> {
                val constrainScope = p1 as ConstrainScope
                CallContinuationCallback.d(constrainScope.f, ref.d, offset, 4)
            }
        }
    }
}
