/*
 * Makes two helper calls that each pair a ConstrainScope member with the same-named member of its
 * b, carrying horizontalBias in the first call and verticalBias in the second; kind chooses which
 * members are paired.
 */
package app.product.card

import androidx.constraintlayout.compose.ConstrainScope
import ru.mellelor.android.sdk.impl.CallContinuationCallback
import ru.mellelor.android.sdk.impl.backend.DateData

class BiasConstraintsAction(val horizontalBias: Float, val verticalBias: Float, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kinds 0 and 2 make identical calls, and kind 1 pairs d instead of f in the second call;
        // any other kind, negatives included, pairs d and then e, so horizontalBias goes to d and
        // verticalBias to e.
        when (kind) {
            0 -> {
                val constrainScope = p1 as ConstrainScope
                DateData.d(constrainScope.e, constrainScope.b.e, horizontalBias, 4)
                CallContinuationCallback.d(constrainScope.f, constrainScope.b.f, verticalBias, 4)
            }
            1 -> {
                val constrainScope = p1 as ConstrainScope
                DateData.d(constrainScope.e, constrainScope.b.e, horizontalBias, 4)
                CallContinuationCallback.d(constrainScope.d, constrainScope.b.d, verticalBias, 4)
            }
            2 -> {
                val constrainScope = p1 as ConstrainScope
                DateData.d(constrainScope.e, constrainScope.b.e, horizontalBias, 4)
                CallContinuationCallback.d(constrainScope.f, constrainScope.b.f, verticalBias, 4)
            }
            else -> {
                val constrainScope = p1 as ConstrainScope
                CallContinuationCallback.d(constrainScope.d, constrainScope.b.d, horizontalBias, 4)
                DateData.d(constrainScope.e, constrainScope.b.e, verticalBias, 4)
            }
        }
    }
}
