package typeprojection

import app.scope.b_2
import ym.a0_2

/**
 * Predicate that holds exactly when the type's constructor is a captured one.
 */
object CapturedTypeCheck : (a0_2) -> Boolean {

    override fun invoke(p1: a0_2): Boolean {
        val typeConstructor = p1.i0()
        val isCaptured = typeConstructor is b_2
        return isCaptured
    }
}
