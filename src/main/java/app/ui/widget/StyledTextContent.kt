/*
 * Calls WidgetScreenRenderer.renderStyledText again with every captured value and the composer it
 * receives. Bit 0 of the changed mask is forced on through updateChangedFlags, so changed 4
 * becomes 5, while default is passed through unchanged.
 */
package app.ui.widget

import app.ui.util2.WidgetScreenRenderer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
class StyledTextContent(
    val content: () -> Unit,
    val modifier: Modifier,
    val color: Long,
    val alpha: Float,
    val text: String,
    val _groupPosition: Long,
    val changed: Int,
    val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        WidgetScreenRenderer.renderStyledText(
            content,
            modifier,
            color,
            alpha,
            text,
            _groupPosition,
            composer,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
