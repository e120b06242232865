/*
 * Renders an option header as a centered column: a square icon with rounded corners of 24, then a
 * nested column holding the title and the price. Content rebuilds this child tree from the
 * constructor values on every call. It then hands rendering, with the given modifier, context and
 * action handler, to an outer ContainerComponent that carries this item's theme, tags and id.
 */
package app.option.ui

import action.ActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import badges.DiscountBadge
import colors.textPrimary
import colors.textSecondary
import component.ChoiceItem
import container.ColumnArrangement
import container.ContainerAlignment
import container.ContainerComponent
import decoration.BoxDecoration
import decoration.Decoration
import drawables.drawable
import image.ImageComponent
import insets.Insets
import palette.PaletteColor
import price.DiscountPriceComponent
import remoteimages.remoteImage
import render.RenderContext
import app.model.shape.CornerRadii
import sizing.Fill
import sizing.Fixed
import sizing.Sizing
import sizing.SizingSpec
import sizing.SquareSizing
import sizing.Wrap
import tags.BadgeTag
import tags.Tag
import text.TextAlign
import text.TextComponent
import textstyles.bodyStyle
import textstyles.headingStyle

/**
 * Header block: an icon on top, then the title and the price in a column.
 *
 * @param iconUrl Optional URL of the icon; a bundled drawable is shown when it is null or empty
 * @param title Product/option title
 * @param fullPrice Price formatted for display
 * @param badgeText When set, the price is shown by a discount price component
 * @param hasDiscount Whether the price has a discount
 */
class HeaderComponent(
    val iconUrl: String?,
    val title: String,
    val fullPrice: String,
    val badgeText: String?,
    val hasDiscount: Boolean,
) : ChoiceItem {
    override val theme: Sizing = Sizing.Default

    override val tags: Set<Tag> = emptySet()

    /**
     * The id is a constant, so every instance reports the same id, and it is also passed to the
     * outer container.
     */
    override val id: String = "headerComponent"

    override fun decoration(): Decoration = io.sentry.config.a_2.p()

    @Composable
    override fun Content(modifier: Modifier, context: RenderContext?, action: ActionHandler) {
        val children = buildList<ChoiceItem> {
            // ifEmpty turns "" into null, so a null URL and an empty URL both take the bundled
            // drawable branch below.
            val url = iconUrl?.ifEmpty { null }
            val icon = if (url != null) {
                remoteImage(url, 2131231302, PaletteColor.Default)
            } else {
                drawable(2131231302)
            }
            add(
                ImageComponent(
                    source = icon,
                    decoration = BoxDecoration(cornerRadii = CornerRadii(24, 24, 24, 24)),
                    size = SquareSizing(Fixed(80)),
                ),
            )

            // Title and price sit in their own nested column with ColumnArrangement(2), separate
            // from the outer ColumnArrangement(12) that places this group under the icon.
            val texts = buildList<ChoiceItem> {
                // Int.MAX_VALUE as the line limit lets a long title wrap without being cut.
                add(
                    TextComponent(
                        title,
                        TextAlign.Start,
                        headingStyle(),
                        PaletteColor.textPrimary(),
                        Int.MAX_VALUE,
                        SizingSpec(Fill, Wrap),
                    ),
                )

                // badgeText alone chooses the layout. When it is non-null, the discount price
                // component receives the badge text, the full price, hasDiscount and a discount
                // badge tag. When it is null, hasDiscount is ignored and the price is shown as
                // plain secondary body text.
                if (badgeText != null) {
                    add(DiscountPriceComponent(badgeText, fullPrice, hasDiscount, setOf(BadgeTag(DiscountBadge))))
                } else {
                    add(
                        TextComponent(
                            fullPrice,
                            TextAlign.Start,
                            bodyStyle(),
                            PaletteColor.textSecondary(),
                            Int.MAX_VALUE,
                            Sizing.Default,
                        ),
                    )
                }
            }
            add(ContainerComponent(texts, ColumnArrangement(2)))
        }

        // The insets add 16 above and 8 below; the outer container receives the empty tag set and
        // this item's id.
        ContainerComponent(
            children,
            ColumnArrangement(12),
            ContainerAlignment.Center,
            theme,
            insets = Insets(top = 16, bottom = 8),
            tags = tags,
            id = id,
        ).Content(
            modifier,
            context,
            action,
        )
    }

    override fun margins(): Insets = io.sentry.config.a_2.u()
}
