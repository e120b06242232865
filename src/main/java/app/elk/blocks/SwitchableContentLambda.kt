/*
 * Draws a selectable list from the captured modifier, items, text color, content and selection
 * callback. Mode 0 uses ListSections.primaryList and any other value uses secondaryList.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
class SwitchableContentLambda(
    val modifier: Modifier,
    val items: List<*>,
    val textColor: Long,
    val content: (Composer, Int) -> Unit,
    val onSelect: (Any?) -> Unit,
    val changedFlags: Int,
    val mode: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags are used with bit 0 set, which forces recomposition; the incoming
        // changed value is not read.
        val c = updateChangedFlags(changedFlags or 1)
        when (mode) {
            0 -> ListSections.primaryList(modifier, items, textColor, content, onSelect, composer, c)
            else -> ListSections.secondaryList(modifier, items, textColor, content, onSelect, composer, c)
        }
    }
}
