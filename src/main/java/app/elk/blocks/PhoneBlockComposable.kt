/*
 * Replays FooterItem.render for a phone block with the captured block, modifier, color and click
 * handler when invoked with a Composer. The suppression exposes updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData

class PhoneBlockComposable(
    val block: ELKData.PhoneBlock,
    val modifier: Modifier,
    val color: Long,
    val content: (Click, ELKData) -> Unit,
    val changedBits: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced on in the captured flags before normalizing.
        val bits = updateChangedFlags(changedBits or 1)
        FooterItem.render(
            block = block,
            modifier = modifier,
            color = color,
            content = content,
            composer = composer,
            i = bits
        )
    }
}
