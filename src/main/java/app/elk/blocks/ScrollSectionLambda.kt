/*
 * Draws a scroll section by passing the captured section, color and content to
 * ScrollSections.scrollSection, using the stored flags with bit 0 set to force recomposition.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import zaltafen.sdk.ui.models.root.ELKData
import androidx.compose.runtime.updateChangedFlags

class ScrollSectionLambda(
    val section: ELKData.ScrollSection,
    val color: Long,
    val content: (Composer, Int) -> Unit,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c = updateChangedFlags(changedFlags or 1)
        ScrollSections.scrollSection(section, color, content, composer, c)
    }
}
