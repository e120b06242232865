/*
 * Calls UiComponents.ClickableCard with the captured modifier, float, int and content lambda,
 * passing along the composer it receives.
 */
package app.ui.widget

import app.profile.ui.UiComponents
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
class HeaderContent(
    val modifier: Modifier,
    val transitionOrNull: Float,
    val minVersion: Int,
    val content: () -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        UiComponents.ClickableCard(
            modifier,
            transitionOrNull,
            minVersion,
            content,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
