package app.ui.util2

import androidx.compose.ui.graphics.Color

/**
 * Java-callable forms of Color's value-class members: Java code holds a Color as its packed long and
 * can't name Color's mangled statics (equals-impl0, toString-impl).
 */
object ColorValue {
    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun toText(value: Long): String = Color(value.toULong()).toString()
}
