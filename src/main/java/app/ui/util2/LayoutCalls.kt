package app.ui.util2

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Java-callable forms of Compose layout modifiers whose JVM names are mangled (they take Dp, which
 * Java holds as its raw float).
 */
object LayoutCalls {
    @JvmStatic
    fun offset(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(Dp(x), Dp(y))
}
