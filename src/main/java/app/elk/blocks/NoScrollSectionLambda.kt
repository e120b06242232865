/*
 * Adapts a composable call to a `(Composer, Int) -> Unit` lambda that renders a no-scroll section
 * with the captured arguments.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData

class NoScrollSectionLambda(val section: ELKData.NoScrollSection, val modifier: Modifier, val contentColor: Color, val onClick: (ELKData, Click?) -> Unit, val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // ORs in bit 0, which Compose treats as the force flag, so the renderer runs instead of
        // skipping; the incoming `changed` argument is ignored.
        val i = updateChangedFlags(changedFlags or 1)
        SectionRenderers.renderNoScrollSection(section, modifier, contentColor, onClick, composer, i)
    }
}
