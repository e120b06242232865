/*
 * Renders the captured string as a Material 3 Text in the given color at the theme's fontSize14,
 * skipping the group when the composer is skipping and the flags show no change.
 */
package app.ui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import theme.ThemeDimens
import androidx.compose.material3.Text

class PrimaryButtonContent(
    val stringResource: String,
    val textColor: Long,
    val changed: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, flags: Int) {
        if ((flags and 0x51) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val type = ThemeDimens.fontSize14
            // The flag argument moves bits 13-15 of changed down to bits 1-3 and bits 16-18 down
            // to bits 7-9, then ORs in 0xc00.
            Text(
                stringResource, null, textColor, type, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                (changed shr 12 and 0xe) or 0xc00 or (changed shr 9 and 0x380), 0, 131058,
            )
        }
    }
}
