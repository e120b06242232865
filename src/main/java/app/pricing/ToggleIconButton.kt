/*
 * Renders an on/off icon button whose selected state comes from value. Content builds a default
 * and a highlighted icon for each state through createIcon. It groups them into an off StateSet
 * and an on StateSet, which go to ToggleButton in that order with value as selected. Off icons use
 * img_ad with the primary, accent or disabled icon tokens. On icons use img_uv in the coral token,
 * except the highlighted on icon, which uses a literal colour pair.
 */
package app.pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.R
import app.style.ComponentShapes
import app.style.FixedDimension
import app.style.Theme
import app.style.UniformShape
import app.theme.ColorPair
import app.theme.ColorToken
import app.theme.ThemedColor
import app.theme.accentCoral
import app.theme.iconAccent
import app.theme.iconDisabled
import app.theme.iconPrimary
import app.ui.IconStyle
import app.ui.ImageFit
import app.ui.ImageItem
import app.ui.StackAlignment
import app.ui.StackComponent
import app.ui.StateSet
import app.ui.ToggleButton
import app.ui.ToggleStates
import app.ui.drawableIcon
import app.util.ChoiceItem
import app.util.ContentPadding
import app.util.ItemProvider
import kotlin.Function2
import buttonstyle.ButtonStyle
import io.sentry.config.a_2

class ToggleIconButton(
    override val tags: Set<String>?,
    val value: Boolean,
) : ChoiceItem {
    override val theme: Theme
        get() = a_2.p()
    override val id: String? = null
    /**
     * The outer size is 44 by 44, the same as the scan form of IconItemButton.
     */
    override val textStyle: ComponentShapes = UniformShape(FixedDimension(44))
    override val contentPadding: ContentPadding
        get() = a_2.u()

    @Composable
    override fun Content(
        modifier: Modifier,
        state: ItemProvider?,
        action: Function2<Any?, Any?, Unit>
    ) {
        val default = createIcon(false, ButtonStyle.DEFAULT)
        val highlighted = createIcon(false, ButtonStyle.HIGHLIGHTED)
        // Named arguments supply only the default and highlighted faces for each state.
        val off = StateSet(default = default, highlighted = highlighted)
        val defaultOn = createIcon(true, ButtonStyle.DEFAULT)
        val highlightedOn = createIcon(true, ButtonStyle.HIGHLIGHTED)
        val on = StateSet(default = defaultOn, highlighted = highlightedOn)
        // With value true, the on set, holding img_uv in the coral token, is the one passed as
        // selected.
        ToggleButton(
            states = ToggleStates(off, on),
            selected = value,
            shapes = textStyle,
            tags = tags
        ).Content(modifier, state, action)
    }

    companion object {
        /** Builds the icon shown for the on ([value] true) or off state in the given [buttonStyle]. */
        @JvmStatic
        fun createIcon(value: Boolean, buttonStyle: ButtonStyle): StackComponent {
            // Both vals are declared without initialisers and assigned exactly once in each if
            // branch, so each is definitely set before the icon is built.
            val color: ThemedColor
            val resId: Int
            if (value) {
                color = when (buttonStyle) {
                    ButtonStyle.DEFAULT -> ColorToken.accentCoral()
                    // This colour is built inline from two literal colours rather than a token, so
                    // token changes do not reach it.
                    ButtonStyle.HIGHLIGHTED -> ThemedColor(ColorPair(Color(0xFFFCB1A7), Color(0xFFFC8E7B)))
                    // DISABLED reuses the default coral token, so a disabled on icon gets the same
                    // tint as the default on icon.
                    ButtonStyle.DISABLED -> ColorToken.accentCoral()
                }
                resId = R.drawable.img_uv
            } else {
                color = when (buttonStyle) {
                    ButtonStyle.DEFAULT -> ColorToken.iconPrimary()
                    ButtonStyle.HIGHLIGHTED -> ColorToken.iconAccent()
                    ButtonStyle.DISABLED -> ColorToken.iconDisabled()
                }
                resId = R.drawable.img_ad
            }
            val icon = drawableIcon(resId, IconStyle(color = color))
            val image = ImageItem(
                icon = icon,
                fit = ImageFit.FIT,
                size = UniformShape(FixedDimension(24))
            )
            // The centred compact stack keeps the 24 by 24 image in the middle of whatever space
            // the stack is given.
            return StackComponent(
                items = listOf(image),
                alignment = StackAlignment.CENTER,
                shapes = ComponentShapes.Compact
            )
        }
    }
}
