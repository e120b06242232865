/*
 * Renders one payment option as a row: a masked 40-square icon, a title, an optional subtitle and
 * an optional trailing icon, over an optional accent gradient. Content builds the row twice
 * through buildRow, once as normal content and once as selectedContent. It hands both to a
 * StateHolder inside a list entry that carries the rounded background colour, config, extras and
 * id. The flag passed to buildRow changes only text colours, while the selected property changes
 * only the icon's padding.
 */
package app.option.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import appearance.ContentOptions
import appearance.LayoutSpec
import appearance.OptionsWrapper
import color.ColorStyle
import color.ColorValue
import component.ChoiceItem
import container.CardShape
import container.ColumnSpacing
import container.RowSpacing
import container.StoreCardStyle
import drawable.drawableIcon
import entry.ListEntry
import fonts.bodyStyle
import fonts.titleStyle
import gradient.GradientColors
import gradient.GradientPoint
import gradient.LinearGradient
import image.IconSource
import io.sentry.config.defaultStyle
import io.sentry.config.zeroPadding
import mask.ImageMask
import media.ImageItem
import padding.Padding
import shape.Insets
import size.ComponentConfig
import size.Fill
import size.Fixed
import size.SizeConfig
import size.SquareSize
import app.state.holder.StateHolder
import style.ItemStyle
import app.options.TextItem
import theme.gradientEnd
import theme.highlight
import theme.surface
import theme.textPrimary
import theme.textSecondary

/**
 * A payment option row with an icon, a title, an optional subtitle and an optional trailing icon.
 */
class PaymentSelectorComponent(
    val icon: IconSource,
    val iconColor: ColorStyle? = null,
    val selected: Boolean? = false,
    val title: String,
    val subtitle: String?,
    val accentGradient: ColorStyle? = null,
    val backgroundColor: ColorValue?,
    val trailingIcon: app.resultscreen.Icon?,
    override val extras: Set<Any>
) : ChoiceItem {
    /**
     * Passed to the list entry in Content.
     */
    override val config: ComponentConfig = ComponentConfig.Feature
    /**
     * A constant, so every instance reports the same id.
     */
    override val id: String? = "paymentSelectorComponent"
    override val layoutSpec: LayoutSpec
        get() = defaultStyle()
    override val margin: Padding
        get() = zeroPadding()

    /**
     * Both row variants are built on every composition.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        style: ItemStyle,
        action: suspend (Any?, Any?) -> Unit
    ) {
        // The background colour lives on the list entry, not on the rows, so it is the same in
        // both variants; a null backgroundColor falls back to Transparent.
        ListEntry(
            content = StateHolder(buildRow(false), selectedContent = buildRow(true)),
            background = OptionsWrapper(
                ContentOptions(
                    color = backgroundColor ?: ColorStyle.Transparent,
                    corners = Insets(20, 20, 20, 20)
                )
            ),
            config = config,
            extras = extras,
            id = id
        ).Content(modifier, style, action)
    }

    /**
     * Content passes true for the selectedContent variant and false for the normal one.
     */
    fun buildRow(success: Boolean): StoreCardStyle {
        val content = buildList<ChoiceItem> {
            val iconAndText = buildList<ChoiceItem> {
                // When selected is true, 8 of padding on each side leaves 40 − 8 − 8 = 24 for the
                // image inside the 40 box; null and false both give no padding. The mask area is
                // filled with iconColor, or surface when that is null.
                add(
                    ImageItem(
                        source = icon,
                        background = ContentOptions(
                            color = iconColor ?: ColorStyle.surface,
                            mask = ImageMask(drawableIcon(2131231310))
                        ),
                        padding = if (selected == true) Padding(8, 8, 8, 8) else Padding(0, 0, 0, 0),
                        size = SquareSize(Fixed(40))
                    )
                )
                // The title is always present and the subtitle only when non-null; they are
                // stacked 2 apart in a centred column.
                val texts = buildList<ChoiceItem> {
                    // Uses textPrimary in the selected variant and textSecondary otherwise.
                    add(
                        TextItem(
                            text = title,
                            style = titleStyle(),
                            color = if (success) ColorStyle.textPrimary else ColorStyle.textSecondary,
                            maxLines = Int.MAX_VALUE,
                            config = ComponentConfig.Feature
                        )
                    )
                    if (subtitle != null) {
                        // Uses highlight in the selected variant and textPrimary otherwise.
                        add(
                            TextItem(
                                text = subtitle,
                                style = bodyStyle(),
                                color = if (success) ColorStyle.highlight else ColorStyle.textPrimary,
                                maxLines = Int.MAX_VALUE,
                                config = ComponentConfig.Feature
                            )
                        )
                    }
                }
                add(
                    StoreCardStyle(
                        children = texts,
                        arrangement = ColumnSpacing(2),
                        alignment = CardShape.Center
                    )
                )
            }
            add(
                StoreCardStyle(
                    children = iconAndText,
                    arrangement = RowSpacing(12),
                    alignment = CardShape.Center
                )
            )
            // The trailing icon, 24 square, is added only when given, 12 after the icon-and-text
            // group.
            if (trailingIcon != null) {
                add(ImageItem(source = trailingIcon, size = SquareSize(Fixed(24))))
            }
        }

        // Accent colour fades into the end colour across the row
        val accent = accentGradient
        // With no accentGradient the gradient is null, so the row has no gradient background.
        val gradient = if (accent != null) {
            // Stops at 0 and 1 run from the accent colour to gradientEnd between two points that
            // share the second coordinate 50 and differ only in the first, from −100 to 25.
            LinearGradient(
                GradientColors(listOf(0.0f, 1.0f), listOf(accent, ColorStyle.gradientEnd)),
                GradientPoint(-100.0f, 50.0f),
                GradientPoint(25.0f, 50.0f)
            )
        } else {
            null
        }

        // The row height is fixed at 72 whether or not a subtitle or trailing icon is present.
        return StoreCardStyle(
            children = content,
            arrangement = RowSpacing(12),
            alignment = CardShape.Center,
            config = SizeConfig(Fill, Fixed(72)),
            background = ContentOptions(gradient = gradient),
            padding = Padding(16, 12, 16, 12)
        )
    }
}
