/*
 * Restart-scope lambda that reruns a list renderer with its captured arguments: mode 0 or 1 calls
 * ElkSections.renderItems, and any other mode calls BannerButtons.renderButtons.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ListContent(
    private val items: List<*>,
    private val color: Long,
    private val content: (Composer, Int) -> Unit,
    private val flags: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed value Compose passes in is ignored; the captured flags get bit 0 set and
        // then pass through updateChangedFlags.
        when (mode) {
            0 -> {
                val i = updateChangedFlags(flags or 1)
                ElkSections.renderItems(items, color, content, composer, i)
            }
            1 -> {
                val i = updateChangedFlags(flags or 1)
                ElkSections.renderItems(items, color, content, composer, i)
            }
            else -> {
                val i = updateChangedFlags(flags or 1)
                BannerButtons.renderButtons(items, color, content, composer, i)
            }
        }
    }
}
