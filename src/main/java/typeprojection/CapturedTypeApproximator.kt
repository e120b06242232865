/*
 * Substitutes only type constructors that are b_2 instances. Such a key maps to the projection
 * from d(), rebuilt as an OUT_VARIANCE projection of d().b() when d().c() is true. Every other key
 * yields null.
 */
package typeprojection

import app.scope.b_2
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

class CapturedTypeApproximator : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        // as? makes keys of any other type produce null instead of a ClassCastException.
        val capturedKey = key as? b_2
        return capturedKey?.let {
            // A star projection is replaced by an out-projection of its type
            var projection = if (it.d().c()) {
                TypeProjectionImpl(it.d().b(), Variance.OUT_VARIANCE)
            } else {
                it.d()
            }
            return projection
        }
    }
}
