/*
 * Singleton function with no arguments that returns DefaultRippleValue on every call.
 */
package app.ripple

object DefaultValueLambda : () -> Any {
    override fun invoke(): Any {
        return DefaultRippleValue
    }
}
