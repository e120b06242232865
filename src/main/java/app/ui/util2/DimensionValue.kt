package app.ui.util2

import androidx.compose.ui.unit.Dp

/**
 * Java-callable forms of Dp's value-class members: Java code holds a Dp as its raw float and can't
 * name Dp's mangled statics (equals-impl0, toString-impl).
 */
object DimensionValue {
    @JvmStatic
    fun isEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    @JvmStatic
    fun areEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    @JvmStatic
    fun toText(value: Float): String = Dp(value).toString()

    @JvmStatic
    fun asString(value: Float): String = Dp(value).toString()
}
