/*
 * Captures an info card's arguments and, when invoked with a Composer, re-runs
 * InfoCardComponents.ExpandedInfoCard with them, acting as a (Composer, Int) -> Unit block. The
 * suppression exposes the non-public updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData

class InfoCardComposable(
    val infoCard: ELKData.InfoCard,
    val backgroundColor: Long,
    val content: (Click, ELKData) -> Unit,
    val modifier: Modifier,
    val onClick: (Click) -> Unit,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is forced on in the captured changedBits before they are normalized.
        val bits = updateChangedFlags(changedBits or 1)
        InfoCardComponents.ExpandedInfoCard(
            infoCard = infoCard,
            backgroundColor = backgroundColor,
            content = content,
            modifier = modifier,
            onClick = onClick,
            composer = composer,
            i = bits
        )
    }
}
