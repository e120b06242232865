/*
 * Shows an image whose painter Dimension.painter builds from tint, together with a string read
 * through MiscUtilKt.getStringResource. The modifier is padded by the theme's stroke width,
 * transformed by size and then passed through c_2.q. The group is skipped when the composer is
 * skipping and the flags show no change.
 */
package app.ui.widget

import androidx.compose.foundation.layout.c_2
import core.ModifierTransforms
import image.CancellationUtils
import app.util.Dimension
import app.util.MiscUtilKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import theme.ThemeDimens
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
class ProgressIndicatorContent(
    val tint: Int,
    val size: Float,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The test holds for flags 2 or 6, since 6 and 0xb is 2, but fails for 3, since 3 and 0xb
        // stays 3.
        if ((flags and 0xb) == 2 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            CancellationUtils.image(
                Dimension.painter(tint, composer, changed shr 6 and 0xe),
                MiscUtilKt.getStringResource(composer, 2132017260),
                c_2.q(ModifierTransforms.transform(Modifier.padding(ThemeDimens.strokeWidth), size)),
                null,
                null,
                0.0f,
                null,
                composer,
                8,
                120,
            )
        }
    }
}
