/*
 * Renders a choice item as one ContentGroup that holds the content key followed by a single themed
 * item, which ThemeFactory builds from lightPalette. Content maps themeMode to a ThemeStyle and
 * builds the child list anew on every composition. It then hands the block's own options, padding,
 * shapes and extras to the outer group, which draws with the caller's modifier, data and content.
 * The ChoiceItem properties return constructor values directly, so options, tags, shapes and
 * insets always match what the group receives.
 */
package zaltafen.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import blocks.ColumnStyle
import blocks.ContentGroup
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

data class SimpleContentBlock(
    val contentKey: ContentKey,
    val lightPalette: ConfigurableSearchComponent,
    val themeMode: ThemeMode,
    val iconSize: Int = 16,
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
        // Only DarkMode and LightMode map to a style, and any other ThemeMode throws before
        // anything is drawn.
        val style = when (themeMode) {
            ThemeMode.DarkMode -> ThemeStyle.Dark
            ThemeMode.LightMode -> ThemeStyle.Light
            else -> throw NoWhenBranchMatchedException()
        }
        val built = buildList<ChoiceItem> {
            add(contentKey)
            val style2 = textStyle
            add(ThemeFactory.create(lightPalette, style, iconSize, style2))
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
