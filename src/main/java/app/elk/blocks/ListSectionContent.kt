/*
 * Restart-scope lambda for ElkSectionScreens.RenderSectionContent that reruns it with the section,
 * modifier, four colours and content captured when the scope was registered.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import zaltafen.sdk.ui.models.root.ELKData

internal class ListSectionContent(
    private val section: ELKData.ListSection,
    private val modifier: Modifier,
    private val color1: Long,
    private val color2: Long,
    private val color3: Long,
    private val color4: Long,
    private val content: (Composer, Int) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed is ignored, and the stored flags get bit 0 set before they are
        // normalised.
        val i = updateChangedFlags(flags or 1)
        ElkSectionScreens.RenderSectionContent(
            section,
            modifier,
            color1,
            color2,
            color3,
            color4,
            content,
            composer,
            i
        )
    }
}
