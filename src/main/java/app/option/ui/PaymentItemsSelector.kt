/*
 * Builds a payment picker from a list of payment options and one selected index, entirely by
 * nesting generic card, text and image items. Content first assembles a pill-shaped tab strip with
 * one tab per option, but only when there are at least two options. It then always appends a
 * details card filled from the option at selectedIndex. Unselected tabs carry their option's
 * select action as an extra, so the selection changes only when a new instance is built with
 * another index. Both sections are stacked in one outer column that receives this item's config
 * and extras.
 */
package app.option.ui

import action.ActionTrigger
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import appearance.ContentOptions
import appearance.LayoutSpec
import color.ColorStyle
import component.ChoiceItem
import container.CardShape
import container.ColumnSpacing
import container.RowSpacing
import container.StoreCardStyle
import drawable.tintedDrawableIcon
import auth.model.ListEntry
import fonts.bodyStyle
import fonts.captionStyle
import image.ImageSize
import io.sentry.config.defaultStyle
import io.sentry.config.zeroPadding
import media.ImageItem
import padding.Padding
import shape.Insets
import size.ComponentConfig
import size.Fill
import size.Fixed
import size.SizeConfig
import size.SquareSize
import size.Wrap
import app.state.holder.StateHolder
import style.ItemStyle
import text.TextAlignment
import app.options.TextItem
import theme.accent
import theme.onAccent
import theme.progress
import theme.progressTrack
import theme.surface
import theme.textPrimary
import theme.textSecondary
import typography.TextStyleSpec

/**
 * Shows a tab row for choosing between payment items (only when there is more than one)
 * followed by a details card for the selected item.
 */
class PaymentItemsSelector(
    val paymentItems: List<PaymentOptionUi>,
    val selectedIndex: Int
) : ChoiceItem {
    /**
     * Handed to the outer column at the end of Content, so it applies to the whole selector rather
     * than to any single tab or card.
     */
    override val config: ComponentConfig = ComponentConfig.Feature
    /**
     * Always empty; it is also passed to the outer column, so the selector as a whole carries no
     * extras of its own.
     */
    override val extras: Set<Any> = emptySet()
    override val layoutSpec: LayoutSpec
        get() = defaultStyle()
    /**
     * Recomputed through zeroPadding() on every read rather than stored in a field, as layoutSpec
     * is through defaultStyle().
     */
    override val margin: Padding
        get() = zeroPadding()
    /**
     * No id is reported for this item or for the outer column built from it.
     */
    override val id: String?
        get() = null

    /**
     * Everything is rebuilt from paymentItems and selectedIndex on each composition; no Compose
     * state is held here, and both properties are read-only.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        style: ItemStyle,
        action: suspend (Any?, Any?) -> Unit
    ) {
        // Sections in order: the optional tab strip, then the details card, which is added
        // unconditionally.
        val sections = buildList<ChoiceItem> {
            // With zero or one option there is nothing to switch between, so the strip is skipped;
            // for example, a list of one option yields a single section holding only the details
            // card.
            if (paymentItems.size > 1) {
                // One tab per option in list order. If selectedIndex lies outside the list, no tab
                // is styled as chosen and every tab keeps its action.
                val tabs = paymentItems.mapIndexed { index, item ->
                    val selected = index == selectedIndex
                    // Only the chosen tab gets a filled accent pill; the others are transparent so
                    // the strip's surface colour shows through them.
                    val tabColor = if (selected) ColorStyle.accent else ColorStyle.Transparent
                    // onAccent keeps the chosen label readable on the accent fill, while the other
                    // labels use the secondary text colour.
                    val labelColor = if (selected) ColorStyle.onAccent else ColorStyle.textSecondary
                    // The label wraps with no line limit and is centred, with 4 of padding at
                    // start and end.
                    val label = buildList<ChoiceItem> {
                        add(
                            TextItem(
                                text = item.displayName,
                                alignment = TextAlignment.Center,
                                style = TextStyleSpec(
                                    TextStyle(
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        letterSpacing = 0.02.em,
                                        lineHeight = 20.sp,
                                        lineHeightStyle = LineHeightStyle(
                                            alignment = LineHeightStyle.Alignment.Center,
                                            trim = LineHeightStyle.Trim.None
                                        )
                                    )
                                ),
                                color = labelColor,
                                maxLines = Int.MAX_VALUE,
                                padding = Padding(start = 4, end = 4)
                            )
                        )
                    }
                    // Each tab is a full-width card fixed at 40 high with a corner value of 20 on
                    // every corner, half the height, plus 12 of padding at start and end around
                    // its label.
                    ListEntry(
                        content = StateHolder(
                            StoreCardStyle(
                                children = label,
                                arrangement = RowSpacing(2),
                                alignment = CardShape.Center,
                                config = SizeConfig(Fill, Fixed(40)),
                                background = ContentOptions(
                                    color = tabColor,
                                    corners = Insets(20, 20, 20, 20)
                                ),
                                padding = Padding(start = 12, end = 12)
                            )
                        ),
                        // Only tabs that are not selected react to taps
                        extras = if (selected) emptySet() else setOf(ActionTrigger(item.selectAction))
                    )
                }
                // All tabs sit in one row with no spacing between them on a surface background; 4
                // of padding on every side leaves a rim of that colour around the tabs.
                add(
                    StoreCardStyle(
                        children = tabs,
                        arrangement = RowSpacing(0),
                        config = SizeConfig(Fill, Wrap),
                        background = ContentOptions(
                            color = ColorStyle.surface,
                            corners = Insets(80, 80, 80, 80)
                        ),
                        padding = Padding(4, 4, 4, 4)
                    )
                )
            }

            // getOrNull turns a negative index, an index past the end or an empty list into null
            // instead of throwing.
            val item = paymentItems.getOrNull(selectedIndex)
            // When no option is found the details list is empty, yet the card built further down
            // is still added, so an empty surface card with its padding is shown.
            val details = item?.let { option ->
                buildList<ChoiceItem> {
                    // First row: the two primary texts in body style and primary colour, 4 apart.
                    add(
                        StoreCardStyle(
                            children = buildList<ChoiceItem> {
                                // The fixed width of 76 matches the secondary left text and the
                                // highlighted bar below, so these three left-hand parts line up in
                                // one column.
                                add(
                                    TextItem(
                                        text = option.primaryLeft,
                                        alignment = TextAlignment.Start,
                                        style = bodyStyle(),
                                        color = ColorStyle.textPrimary,
                                        maxLines = Int.MAX_VALUE,
                                        config = SizeConfig(Fixed(76), Wrap)
                                    )
                                )
                                // Fill takes whatever width remains after the 76 column and the 4
                                // gap.
                                add(
                                    TextItem(
                                        text = option.primaryRight,
                                        alignment = TextAlignment.Start,
                                        style = bodyStyle(),
                                        color = ColorStyle.textPrimary,
                                        maxLines = Int.MAX_VALUE,
                                        config = SizeConfig(Fill, Wrap)
                                    )
                                )
                            },
                            arrangement = RowSpacing(4),
                            config = SizeConfig(Fill, Wrap)
                        )
                    )
                    // Second row mirrors the first in caption style and secondary colour, with 6
                    // of bottom padding before the bars.
                    add(
                        StoreCardStyle(
                            children = buildList<ChoiceItem> {
                                add(
                                    TextItem(
                                        text = option.secondaryLeft,
                                        alignment = TextAlignment.Start,
                                        style = captionStyle(),
                                        color = ColorStyle.textSecondary,
                                        maxLines = Int.MAX_VALUE,
                                        config = SizeConfig(Fixed(76), Wrap)
                                    )
                                )
                                // Same Fill width and 4 gap as primaryRight, so both right-hand
                                // texts start at the same position.
                                add(
                                    TextItem(
                                        text = option.secondaryRight,
                                        alignment = TextAlignment.Start,
                                        style = captionStyle(),
                                        color = ColorStyle.textSecondary,
                                        maxLines = Int.MAX_VALUE,
                                        config = SizeConfig(Fill, Wrap)
                                    )
                                )
                            },
                            arrangement = RowSpacing(4),
                            config = SizeConfig(Fill, Wrap),
                            padding = Padding(bottom = 6)
                        )
                    )
                    // Two thin bars: a fixed-width highlighted part and the remaining track
                    add(
                        StoreCardStyle(
                            children = buildList<ChoiceItem> {
                                // The highlighted bar is 76 wide and 4 high, the same width as the
                                // left text column and the same gap to its neighbour, so it ends
                                // where the left texts end.
                                add(
                                    StoreCardStyle(
                                        config = SizeConfig(Fixed(76), Fixed(4)),
                                        background = ContentOptions(
                                            color = ColorStyle.progress,
                                            corners = Insets(4, 4, 4, 4)
                                        )
                                    )
                                )
                                // The track fills the rest of the row; neither bar's width depends
                                // on any value of the option.
                                add(
                                    StoreCardStyle(
                                        config = SizeConfig(Fill, Fixed(4)),
                                        background = ContentOptions(
                                            color = ColorStyle.progressTrack,
                                            corners = Insets(4, 4, 4, 4)
                                        )
                                    )
                                )
                            },
                            arrangement = RowSpacing(4)
                        )
                    )
                    val footnote = buildList<ChoiceItem> {
                        // The icon card is added only when showFootnoteIcon is true; otherwise the
                        // row holds the footnote text alone.
                        if (option.showFootnoteIcon) {
                            add(
                                StoreCardStyle(
                                    children = buildList<ChoiceItem> {
                                        // A 16-square image tinted with the primary text colour,
                                        // centred in a card that wraps its width and fills the
                                        // row's height.
                                        add(
                                            ImageItem(
                                                source = tintedDrawableIcon(
                                                    2131231351,
                                                    ImageSize(tint = ColorStyle.textPrimary)
                                                ),
                                                size = SquareSize(Fixed(16))
                                            )
                                        )
                                    },
                                    alignment = CardShape.Center,
                                    config = SizeConfig(Wrap, Fill)
                                )
                            )
                        }
                        // Uses the same text style as the tab labels, but aligned to the start and
                        // in the secondary colour.
                        add(
                            TextItem(
                                text = option.footnote,
                                alignment = TextAlignment.Start,
                                style = TextStyleSpec(
                                    TextStyle(
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Medium,
                                        letterSpacing = 0.02.em,
                                        lineHeight = 20.sp,
                                        lineHeightStyle = LineHeightStyle(
                                            alignment = LineHeightStyle.Alignment.Center,
                                            trim = LineHeightStyle.Trim.None
                                        )
                                    )
                                ),
                                color = ColorStyle.textSecondary,
                                maxLines = Int.MAX_VALUE
                            )
                        )
                    }
                    // The footnote row starts 10 below the bars, is aligned to the start, and
                    // keeps 4 between icon and text.
                    add(
                        StoreCardStyle(
                            children = footnote,
                            arrangement = RowSpacing(4),
                            alignment = CardShape.Start,
                            padding = Padding(top = 10)
                        )
                    )
                }
            } ?: emptyList()

            // The details card is a full-width column with 2 between its rows, on a surface
            // background with corner values of 20 and padding values 16, 12, 16, 12.
            add(
                StoreCardStyle(
                    children = details,
                    arrangement = ColumnSpacing(2),
                    config = SizeConfig(Fill, Wrap),
                    background = ContentOptions(
                        color = ColorStyle.surface,
                        corners = Insets(20, 20, 20, 20)
                    ),
                    padding = Padding(16, 12, 16, 12)
                )
            )
        }

        // The outer column stacks the sections 8 apart and renders with the caller's modifier,
        // style and action passed on unchanged.
        StoreCardStyle(
            children = sections,
            arrangement = ColumnSpacing(8),
            config = config,
            extras = extras
        ).Content(modifier, style, action)
    }
}
