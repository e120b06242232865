/*
 * Pairs three members of the incoming ConstrainScope with members of ref, applying offsetX and
 * offsetY to the second and third pairings.
 */
package app.product.card

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import ru.mellelor.android.sdk.impl.CallContinuationCallback
import ru.mellelor.android.sdk.impl.backend.DateData

class AnchorOffsetConstraintsAction(val ref: ConstrainedLayoutReference, val offsetX: Float, val offsetY: Float) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any argument other than a ConstrainScope throws ClassCastException on this cast.
        val scope = p1 as ConstrainScope
        CallContinuationCallback.d(scope.d, ref.d, 0f, 6)
        CallContinuationCallback.d(scope.f, ref.f, offsetX, 4)
        DateData.d(scope.c, ref.e, offsetY, 4)
    }
}
