/*
 * Pairs scope.c with startRef.c at zero offset and then scope.f with endRef.d at offset, so offset
 * only reaches the second call.
 */
package app.product.card

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import ru.mellelor.android.sdk.impl.CallContinuationCallback
import ru.mellelor.android.sdk.impl.backend.DateData

class EdgeConstraintsAction(val startRef: ConstrainedLayoutReference, val endRef: ConstrainedLayoutReference, val offset: Float, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 and every other kind run the same two calls in the same order, so kind does not
        // change the result.
        when (kind) {
            0 -> {
                val constrainScope = p1 as ConstrainScope
                DateData.d(constrainScope.c, startRef.c, 0f, 6)
                CallContinuationCallback.d(constrainScope.f, endRef.d, offset, 4)
            }
            else -> {
                val constrainScope = p1 as ConstrainScope
                DateData.d(constrainScope.c, startRef.c, 0f, 6)
                CallContinuationCallback.d(constrainScope.f, endRef.d, offset, 4)
            }
        }
    }
}
