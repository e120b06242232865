/*
 * Renders a choice item in one of two layouts, picked by the kind chosen through the constructor.
 * Kind 0 draws a square stateful button whose default, highlighted and disabled faces are scan
 * icons from createIconItem that differ only in colour token. Kind 1 draws a top-aligned stack
 * holding one small rounded shape in the handle fill colour. Content is the only reader of kind,
 * and both layouts use textStyle as their outer size.
 */
package app.pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.R
import app.style.ComponentShapes
import app.style.DimensionShape
import app.style.FillDimension
import app.style.FixedDimension
import app.style.Theme
import app.style.UniformShape
import app.theme.ColorToken
import app.theme.handleFill
import app.theme.iconAccent
import app.theme.iconDisabled
import app.theme.iconPrimary
import app.ui.IconStyle
import app.ui.ImageFit
import app.ui.ImageItem
import app.ui.RoundedRect
import app.ui.ShapeItem
import app.ui.StackAlignment
import app.ui.StackComponent
import app.ui.StateSet
import app.ui.StatefulButton
import app.ui.drawableIcon
import app.util.ChoiceItem
import app.util.ContentPadding
import app.util.ItemProvider
import kotlin.Function2
import buttonstyle.ButtonStyle
import io.sentry.config.a_2

class IconItemButton private constructor(
    // 0: scan icon button; 1: bar with a rounded handle
    private val kind: Int,
    override val textStyle: ComponentShapes,
    override val tags: Set<String>?,
) : ChoiceItem {

    /**
     * Scan form: for example, IconItemButton(setOf("a")) gives kind 0, a 44 by 44 box around a 24
     * by 24 icon.
     */
    constructor(tags: Set<String>?) : this(0, UniformShape(FixedDimension(44)), tags)

    /**
     * Handle form: fills the width at height 128, carries an empty tag set rather than null, and
     * any kind other than 0 lands here in Content.
     */
    constructor() : this(1, DimensionShape(FillDimension, FixedDimension(128)), emptySet())

    override val theme: Theme
        get() = a_2.p()
    override val id: String? = null
    override val contentPadding: ContentPadding
        get() = a_2.u()

    @Composable
    override fun Content(
        modifier: Modifier,
        state: ItemProvider?,
        action: Function2<Any?, Any?, Unit>
    ) {
        when (kind) {
            0 -> {
                val scan = createIconItem(ButtonStyle.DEFAULT)
                val scanHighlighted = createIconItem(ButtonStyle.HIGHLIGHTED)
                val scanDisabled = createIconItem(ButtonStyle.DISABLED)
                // The faces are passed positionally as default, disabled, highlighted, the same
                // order every three-argument StateSet call here uses.
                StatefulButton(
                    states = StateSet(scan, scanDisabled, scanHighlighted),
                    shapes = textStyle,
                    tags = tags
                ).Content(modifier, state, action)
            }
            else -> {
                val items = buildList {
                    add(
                        ShapeItem(
                            shape = RoundedRect(ColorToken.handleFill(), 4.0f),
                            size = UniformShape(FixedDimension(40))
                        )
                    )
                }
                // Top padding 24 places the 40 by 40 shape, with corner value 4.0, 24 below the
                // top of the 128-high area.
                StackComponent(
                    items = items,
                    alignment = StackAlignment.TOP,
                    shapes = textStyle,
                    contentPadding = ContentPadding(top = 24),
                    tags = tags
                ).Content(modifier, state, action)
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIconItem(buttonStyle: ButtonStyle): ImageItem {
            // The when has no else branch and is used as a value, so adding a ButtonStyle entry
            // stops this compiling until that entry gets a colour.
            val color = when (buttonStyle) {
                ButtonStyle.DEFAULT -> ColorToken.iconPrimary()
                ButtonStyle.HIGHLIGHTED -> ColorToken.iconAccent()
                ButtonStyle.DISABLED -> ColorToken.iconDisabled()
            }
            return ImageItem(
                icon = drawableIcon(R.drawable.ic_scan, IconStyle(color = color)),
                fit = ImageFit.FIT,
                size = UniformShape(FixedDimension(24))
            )
        }
    }
}
