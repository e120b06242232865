/*
 * Returns true exactly when the constructor that i0() reads from the unwrapped type is a b_2.
 */
package typeprojection

import app.scope.b_2
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object CapturedTypeCheck : (UnwrappedType) -> Boolean {

    override fun invoke(p1: UnwrappedType): Boolean {
        val typeConstructor = p1.i0()
        val isCaptured = typeConstructor is b_2
        return isCaptured
    }
}
