/*
 * Restart-scope lambda that reruns FooterItem.renderPhoneBlock with its captured block, modifier,
 * colour and content; the changed argument is ignored, and the stored flags are passed with bit 0
 * set.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import zaltafen.sdk.ui.models.root.ELKData

internal class PhoneBlockContent(
    private val block: ELKData.PhoneBlock,
    private val modifier: Modifier,
    private val color: Long,
    private val content: (Composer, Int) -> Unit,
    private val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val i = updateChangedFlags(flags or 1)
        FooterItem.renderPhoneBlock(block, modifier, color, content, composer, i)
    }
}
