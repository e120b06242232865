package app.util

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Java-callable form of Compose's resource Font(resId, weight, style): Java holds a FontStyle as
 * its raw int and can't name the mangled Font factory.
 */
object FontResources {
    @JvmStatic
    fun load(resId: Int, weight: FontWeight, style: Int): Font = Font(resId, weight, FontStyle(style))
}
