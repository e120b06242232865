/*
 * Holds the arguments for one hot key render call and replays it through HotKeyComposableImpl when
 * invoked with a Composer, matching a (Composer, Int) -> Unit block. The file-wide suppression
 * lets it call updateChangedFlags, a non-public Compose runtime member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData

class HotKeyComposable(
    val hotKey: ELKData.HotKey,
    val modifier: Modifier,
    val color: Long,
    val shape: androidx.compose.ui.graphics.BlendModeColorFilter,
    val content: (Click, ELKData) -> Unit,
    val changedBits: Int,
    val extraFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The flags come from the captured changedBits with the lowest bit forced on, not from the
        // changed argument.
        val paddedBits = updateChangedFlags(changedBits or 1)
        HotKeyComposableImpl(
            hotKey = hotKey,
            modifier = modifier,
            color = color,
            shape = shape,
            content = content,
            composer = composer,
            changed = paddedBits,
            extraFlags = extraFlags
        )
    }
}
