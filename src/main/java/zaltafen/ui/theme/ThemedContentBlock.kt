/*
 * Renders a choice item as an outer ContentGroup of two children: the content key and an inner
 * ContentGroup that holds one ThemeFactory item for lightPalette and one for darkPalette. Both
 * palette items get the same ThemeStyle, picked from themeMode, so the mode decides their styling
 * but not which palette appears, and both always appear. The outer group takes the block's
 * textStyle, padding, options and extras. The inner group uses default shapes and zero padding
 * whatever those are. Unlike SimpleContentBlock, iconSize has no default and must be given.
 */
package zaltafen.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import blocks.ColumnStyle
import blocks.ContentGroup
import blocks.ItemStyle
import blocks.ThemeStyle
import choice.ChoiceItem
import keys.ContentKey
import model.Data
import options.BlockOptions
import options.ContentOptions
import app.ui.search.ConfigurableSearchComponent
import app.style.ComponentShapes
import shapes.ShapeDefaults
import shapes.ShapeProvider
import spacing.Paddings
import widgets.ThemeFactory

data class ThemedContentBlock(
    val contentKey: ContentKey,
    val lightPalette: ConfigurableSearchComponent,
    val darkPalette: ConfigurableSearchComponent,
    val themeMode: ThemeMode,
    val iconSize: Int,
    val modifierStyle: ContentOptions,
    val padding: Paddings = Paddings(0, 0, 0, 0),
    val textStyle: ShapeProvider = ShapeDefaults.Default,
    val extras: Set<Any> = setOf()
) : ChoiceItem {

    override val options: BlockOptions
        get() = modifierStyle

    @Composable
    override fun Content(
        modifier: Modifier,
        data: Data,
        content: @Composable () -> Unit
    ) {
        // Any ThemeMode other than DarkMode or LightMode throws here, before the child list is
        // built.
        val style = when (themeMode) {
            ThemeMode.DarkMode -> ThemeStyle.Dark
            ThemeMode.LightMode -> ThemeStyle.Light
            else -> throw NoWhenBranchMatchedException()
        }
        val built = buildList<ChoiceItem> {
            add(contentKey)
            val style2 = textStyle
            val palette = lightPalette
            val size = iconSize
            val list = listOf(
                ThemeFactory.create(palette, style, size, style2),
                ThemeFactory.create(darkPalette, style, size, style2)
            )
            val itemStyle = ItemStyle(2)
            val typography = ShapeDefaults.Default
            val zeroPad = Paddings(0, 0, 0, 0)
            // The inner group passes paddings by name, so its remaining parameters keep their
            // defaults rather than the block's modifierStyle or extras.
            add(ContentGroup(list, itemStyle, style, typography, paddings = zeroPad))
        }
        val columnStyle = ColumnStyle(iconSize)
        val modStyle = modifierStyle
        val pad = padding
        val ext = extras
        ContentGroup(built, columnStyle, style, textStyle, modStyle, pad, ext, null)
            .Content(modifier, data, content)
    }

    override val tags: Set<Any>
        get() = extras

    override val shapes: ComponentShapes
        get() = textStyle

    override val insets: Paddings
        get() = padding

    override val id: String?
        get() = null
}
