package app.ui.infocard

import kotlin.jvm.internal.Lambda

// Merged one-argument lambdas: kind 0 compares the argument with value, any other kind returns value.
class ValueLambda(
    val value: Any?,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Kind 0 uses ==, so a null argument matches only a null value.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> arg == value
        else -> value
    }
}
