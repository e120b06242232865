/*
 * Pairs the e, c and f members of a ConstrainScope with the same-named members of its b, all at
 * zero offset, and keeps two shared instances so callers can reuse them instead of allocating.
 */
package app.product.card

import androidx.constraintlayout.compose.ConstrainScope
import ru.mellelor.android.sdk.impl.CallContinuationCallback
import ru.mellelor.android.sdk.impl.backend.DateData

class ChainConstraintsAction(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Both branches make the same three calls, so kind 0 and every other kind behave alike.
        when (kind) {
            0 -> {
                val constrainScope = p1 as ConstrainScope
                val parent = constrainScope.b
                DateData.d(constrainScope.e, parent.e, 0f, 6)
                DateData.d(constrainScope.c, parent.c, 0f, 6)
                CallContinuationCallback.d(constrainScope.f, parent.f, 0f, 6)
            }
            else -> {
                val constrainScope = p1 as ConstrainScope
                val parent = constrainScope.b
                DateData.d(constrainScope.e, parent.e, 0f, 6)
                DateData.d(constrainScope.c, parent.c, 0f, 6)
                CallContinuationCallback.d(constrainScope.f, parent.f, 0f, 6)
            }
        }
    }

    companion object {
        @JvmField
        val ANCHORED_TO_PARENT: ChainConstraintsAction = ChainConstraintsAction(0)

        @JvmField
        val ANCHORED_TO_PARENT_SECONDARY: ChainConstraintsAction = ChainConstraintsAction(1)
    }
}
