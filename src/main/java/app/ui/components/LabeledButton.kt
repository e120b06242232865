/*
 * Draws a selectable labeled button as a choice item. It builds state-specific content and a color
 * style, then hands both to a ButtonItem that does the rendering. The content takes one of two
 * forms. When outlined, it is a bordered square frame centered in a box as tall as the layout
 * style. Otherwise it is three content entries built from the label, layout style, selection
 * colors, icon flag and text style. The layout style also sets the horizontal padding, and the
 * selected and outlined flags decide the checked state passed on.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.config3.BrandBannerType
import app.session3.ContentOptions
import app.style.ComponentShapes
import app.style.FillSize
import app.style.FixedSize
import app.style.ImageRequestStyle
import app.style.ShapeSpec
import app.style.ShapeStyle
import app.style.SquareShape
import app.ui.border.Border
import app.ui.button.ButtonItem
import app.ui.container.ContainerElement
import app.ui.container.ContentAlignment
import app.ui.frame.FrameElement
import app.ui.item.ItemState
import app.ui.palette.backgroundColor
import app.ui.palette.borderColor
import app.ui.palette.disabledBackgroundColor
import app.ui.palette.pressedBackgroundColor
import app.ui.palette.selectedPrimaryColor
import app.ui.palette.selectedSecondaryColor
import app.ui.palette.unselectedColor
import app.ui.state.StatefulContent
import app.ui.text.TextAppearance
import app.ui.variant.ColorVariant
import app.ui.variant.ExtraSmallBannerType
import app.ui.variant.LargeBannerType
import app.ui.variant.MediumBannerType
import app.ui.variant.PrimaryColorVariant
import app.ui.variant.SmallBannerType
import widget.contentitem.ChoiceItem

internal class LabeledButton(
    private val label: String,
    private val selected: Boolean = true,
    private val colors: ColorVariant = PrimaryColorVariant,
    private val layoutStyle: BrandBannerType = ExtraSmallBannerType,
    private val outlined: Boolean = false,
    private val showIcon: Boolean = true,
    private val textStyle: TextAppearance,
    override val shape: ShapeStyle = ComponentShapes.Default,
    override val tags: Set<String>,
) : ChoiceItem {

    override val id: String? = null

    override val iconStyle: ImageRequestStyle
        get() = io.sentry.config.a_2.p()

    override val padding: ContentOptions
        get() = io.sentry.config.a_2.u()

    @Composable
    override fun Content(modifier: Modifier, state: ItemState, action: () -> Unit) {
        // An outlined button is never reported as checked, even when selected.
        val checked = selected && !outlined
        val outlineColor = borderColor()
        val selectedPrimary = selectedPrimaryColor()
        val unselectedPrimary = unselectedColor()
        val selectedSecondary = selectedSecondaryColor()
        // Both unselected slots come from unselectedColor, so an unselected button uses one color
        // for primary and secondary alike.
        val unselectedSecondary = unselectedColor()

        val content = if (outlined) {
            // Outlined buttons show a bordered frame sized by the layout style instead of the label
            val border = Border(outlineColor, 2.0f)
            // Neither when expression over layoutStyle has an else branch. A new BrandBannerType
            // subtype must be handled here before this compiles. For example, MediumBannerType
            // gives a 24 square with padding 2 on every side.
            val frameSize = when (layoutStyle) {
                is SmallBannerType, is ExtraSmallBannerType -> 16
                is LargeBannerType, is MediumBannerType -> 24
            }
            val frameShape = SquareShape(FixedSize(frameSize))
            val framePadding = when (layoutStyle) {
                ExtraSmallBannerType, SmallBannerType -> 0
                MediumBannerType, LargeBannerType -> 2
            }
            val frames = listOf(
                FrameElement(
                    border = border,
                    size = frameShape,
                    padding = ContentOptions(framePadding, framePadding, framePadding, framePadding),
                )
            )
            // The outer container fills the width and takes its height from layoutStyle.height,
            // centering the frame inside it. It is then wrapped once more in a single-child
            // ContainerElement.
            val container = ContainerElement(
                children = frames,
                alignment = ContentAlignment.Center,
                shape = ShapeSpec(FillSize, FixedSize(layoutStyle.height)),
                padding = ContentOptions(0, 0, 0, 0),
            )
            StatefulContent(ContainerElement(listOf(container)))
        } else {
            // Each color follows selected alone, since outlined is already false in this branch.
            val primaryColor = if (selected) selectedPrimary else unselectedPrimary
            val secondaryColor = if (selected) selectedSecondary else unselectedSecondary
            StatefulContent(
                io.sentry.config.a_2.E(label, layoutStyle, primaryColor, secondaryColor, showIcon, textStyle),
                io.sentry.config.a_2.E(
                    label,
                    layoutStyle,
                    if (selected) selectedPrimary else unselectedPrimary,
                    if (selected) selectedSecondary else unselectedSecondary,
                    showIcon,
                    textStyle,
                ),
                io.sentry.config.a_2.E(
                    label,
                    layoutStyle,
                    if (selected) selectedPrimary else unselectedPrimary,
                    if (selected) selectedSecondary else unselectedSecondary,
                    showIcon,
                    textStyle,
                ),
            )
        }

        // Outlined buttons pass backgroundColor in all three color slots. Filled buttons pass the
        // pressed and disabled background colors in the second and third slots instead.
        val style = if (outlined) {
            io.sentry.config.a_2.C(colors, layoutStyle, backgroundColor(), backgroundColor(), backgroundColor())
        } else {
            io.sentry.config.a_2.C(colors, layoutStyle, backgroundColor(), pressedBackgroundColor(), disabledBackgroundColor())
        }

        // Horizontal padding steps down by 4 per size, from 20 for LargeBannerType to 8 for
        // ExtraSmallBannerType, while vertical padding stays at 4. A medium button therefore gets
        // ContentOptions(16, 4, 16, 4).
        val horizontalPadding = when (layoutStyle) {
            LargeBannerType -> 20
            MediumBannerType -> 16
            SmallBannerType -> 12
            ExtraSmallBannerType -> 8
        }

        // The item's own shape and tags pass through unchanged. The modifier, state and action go
        // straight to the ButtonItem's Content.
        ButtonItem(
            content,
            checked,
            style,
            ContentOptions(horizontalPadding, 4, horizontalPadding, 4),
            shape,
            tags,
            null,
        ).Content(modifier, state, action)
    }
}
