package typeprojection

import app.scope.b_2
import ym.F_2
import ym.L_2
import ym.M_2
import ym.O_2
import kotlin.reflect.jvm.internal.impl.types.Variance

class CapturedTypeApproximator : M_2() {
    /**
     * Returns null for any key that is not captured, leaving other constructors unsubstituted.
     */
    override fun g(key: L_2): O_2? {
        val capturedKey = key as? b_2
        return capturedKey?.let {
            // A star projection is replaced by an out-projection of its type
            var projection = if (it.d().c()) {
                F_2(it.d().b(), Variance.OUT_VARIANCE)
            } else {
                it.d()
            }
            return projection
        }
    }
}
