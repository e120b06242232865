/*
 * Calls a clickable row composable again with the arguments captured at construction, handing it
 * the composer it receives. Mode 0 selects ClickableRows.primaryRow and any other value selects
 * secondaryRow. The incoming changed value is not read; the flags come from changedFlags.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import zaltafen.sdk.ui.models.root.Click
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
class ClickableContentLambda(
    val changedFlags: Int,
    val titleColor: Long,
    val subtitleColor: Long,
    val modifier: Modifier.Companion,
    val title: String,
    val subtitle: String,
    val caption: String,
    val iconUrl: String,
    val onClick: (Click) -> Unit,
    val click: Click,
    val enabled: Boolean,
    val mode: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // OR-ing 1 sets bit 0, the force flag, so the row redraws instead of skipping.
        val c = updateChangedFlags(changedFlags or 1)
        when (mode) {
            0 -> ClickableRows.primaryRow(
                c, titleColor, subtitleColor, composer, modifier, title,
                subtitle, caption, iconUrl, onClick, click, enabled,
            )
            else -> ClickableRows.secondaryRow(
                c, titleColor, subtitleColor, composer, modifier, title,
                subtitle, caption, iconUrl, onClick, click, enabled,
            )
        }
    }
}
