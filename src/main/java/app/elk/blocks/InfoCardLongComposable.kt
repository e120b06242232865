/*
 * Replays InfoCardLongComponents.InfoCardLongEntry with the captured long info card, colors and
 * click handler whenever it is invoked with a Composer. The suppression gives access to
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData

class InfoCardLongComposable(
    val infoCard: ELKData.InfoCardLong,
    val content: (Click, ELKData) -> Unit,
    val modifier: Modifier,
    val color: Long,
    val background: Long,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Example: captured changedBits 0b100 becomes 0b101 before updateChangedFlags rewrites it.
        val updatedBits = updateChangedFlags(changedBits or 1)
        InfoCardLongComponents.InfoCardLongEntry(
            infoCard = infoCard,
            content = content,
            modifier = modifier,
            color = color,
            background = background,
            composer = composer,
            i = updatedBits
        )
    }
}
