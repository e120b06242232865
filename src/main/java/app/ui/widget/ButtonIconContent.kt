/*
 * Draws a tinted icon inside a button row, padded with the theme's small icon size and stroke
 * width, and skips the work when the flags show no change and the composer is skipping.
 */
package app.ui.widget

import icons.DelegateReader
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import theme.ThemeDimens
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
class ButtonIconContent(
    val tint: Long,
    val changed: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(ThemeDimens.smallIconSize, ThemeDimens.strokeWidth)
            // Only bits 0x380 of the captured changed mask are kept, and 0x36 is ORed in; for
            // example, changed 0x3FF gives 0x380 | 0x36 = 0x3B6.
            DelegateReader.render(modifier, tint, composer, (changed and 0x380) or 0x36)
        }
    }
}
