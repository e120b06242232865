/*
 * Renders a hot key by passing the captured hot key, modifier, text color, shape style and
 * optional content to HotKeys.hotKey.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import zaltafen.sdk.ui.models.root.ELKData
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
class HotKeyContentLambda(
    val hotKey: ELKData.HotKey,
    val modifier: Modifier,
    val textColor: Long,
    val style: app.model.shape.ShapeStyle,
    val content: ((Composer, Int) -> Unit)?,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags are used with bit 0 set, which
        // forces recomposition.
        val c = updateChangedFlags(changedFlags or 1)
        HotKeys.hotKey(hotKey, modifier, textColor, style, content, composer, c)
    }
}
