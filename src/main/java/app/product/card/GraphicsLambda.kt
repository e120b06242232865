/*
 * Acts either as a constraint block or as a graphics-layer block depending on kind, and feeds the
 * single value into every call it makes.
 */
package app.product.card

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.constraintlayout.compose.ConstrainScope
import ru.mellelor.android.sdk.impl.CallContinuationCallback
import ru.mellelor.android.sdk.impl.backend.DateData

// Kinds 0 and 6 constrain a layout; every other kind sets a value on a graphics layer.
class GraphicsLambda(val kind: Int, val value: Float) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 uses value for both the c and d pairings with scope.b, while kind 6 makes only
        // the d pairing.
        when (kind) {
            0 -> {
                val scope = p1 as ConstrainScope
                DateData.d(scope.c, scope.b.c, value, 4)
                CallContinuationCallback.d(scope.d, scope.b.d, value, 4)
            }
            6 -> {
                val scope = p1 as ConstrainScope
                CallContinuationCallback.d(scope.d, scope.b.d, value, 4)
            }
            else -> {
                // A ConstrainScope passed with any other kind throws ClassCastException here.
                val scope = p1 as GraphicsLayerScope
                scope.a(value)
            }
        }
    }
}
