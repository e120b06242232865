/*
 * Renders a sort sheet body as a list of option rows, one per entry in state.items, through
 * DsRenderer with onItemAction. Each row holds three cards built by t0_2.W, one per ButtonStyle,
 * and emits its own SortOption as the action.
 */
package app.ui.storecarousel

import action.ActionEvent
import android.content.res.Resources
import buttonstyle.ButtonStyle
import com.google.crypto.tink.shaded.protobuf.t0_2
import layout.StoreCardStyle
import list.ItemList
import list.ListItem
import option.OptionRow
import padding.Paddings
import kotlin.Function2
import render.DsRenderer
import selection.SortOption
import wishlist.event.SortBottomSheetData
import app.style.ComponentShapes
import size.MatchParent
import size.WrapContent
import stateful.StatefulContent
import androidx.compose.runtime.ComposerImpl

class StoreSheetContent(
    val state: SortBottomSheetData,
    val onItemAction: Function2<*, *, *>,
    val selectedItem: SortOption,
    val resources: Resources
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * scope and dismissAnimate are not read; composer must be a ComposerImpl and changed an Int,
     * or the casts throw.
     */
    override fun invoke(
        scope: Any?,
        dismissAnimate: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        val composerImpl = composer as ComposerImpl
        val changedFlags = changed as Int
        // The body is skipped only when bit 0x80 is set and bit 0 is clear: changed = 128 skips,
        // while 0 or 129 runs.
        if (composerImpl.shouldExecute((changedFlags and 0x81) != 128, changedFlags and 1)) {
            val rows = state.items
                .map {
                    // === compares references, so an equal but separate SortOption is not marked
                    // selected.
                    val selected = it === selectedItem

                    val defaultCard = t0_2.W(it, selected, resources, ButtonStyle.DEFAULT)
                    val highlightedCard = t0_2.W(it, selected, resources, ButtonStyle.HIGHLIGHTED)
                    val disabledCard = t0_2.W(it, selected, resources, ButtonStyle.DISABLED)
                    // The argument order is default, disabled, highlighted, which differs from the
                    // order of the calls above.
                    val content = StatefulContent(defaultCard, disabledCard, highlightedCard)
                    val size = ComponentShapes(MatchParent, WrapContent, null, null, null, null, 60)
                    val padding = Paddings(0, 16, 1)
                    val actions = setOf(ActionEvent(it))
                    ListItem(OptionRow(content, false, null, padding, size, actions, null, 398))
                }
            val list = listOf(ItemList(rows, 0.0f, null, null, null, null, 510))

            DsRenderer.render(
                StoreCardStyle(list, null, null, null, null, Paddings(0, 8, 0, 8, 5), null, null, null, 478),
                null,
                null,
                onItemAction,
                composerImpl,
                0,
                3
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
