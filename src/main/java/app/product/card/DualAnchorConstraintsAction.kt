/*
 * Pairs two members of a ConstrainScope with two different references: scope.f with startRef.d at
 * startOffset, then scope.c with endRef.c at endOffset.
 */
package app.product.card

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import ru.mellelor.android.sdk.impl.CallContinuationCallback
import ru.mellelor.android.sdk.impl.backend.DateData

class DualAnchorConstraintsAction(val startRef: ConstrainedLayoutReference, val startOffset: Float, val endRef: ConstrainedLayoutReference, val endOffset: Float) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The scope arrives untyped, and any other argument fails this cast.
        val constrainScope = p1 as ConstrainScope
        CallContinuationCallback.d(constrainScope.f, startRef.d, startOffset, 4)
        DateData.d(constrainScope.c, endRef.c, endOffset, 4)
    }
}
