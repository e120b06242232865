/*
 * Provides one choice item that draws itself in one of four ways, picked by kind: a small gradient
 * title chip, or a selectable card for a seller, shop or brand content item. Each constructor
 * fixes kind and fills the untyped fields content and extra, whose real types depend on kind,
 * along with the size, filters and enabled flag. Content switches on kind. Each card branch calls
 * the matching style function once for each interaction state and passes the three results to a
 * SelectableCard. The getters return the stored size and filters, and the id for chips only.
 */
package app.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.action.ItemAction
import app.alpha.imageAlpha
import app.brush.gradientBrush
import app.card.SelectableCard
import app.content.ProductBrandProductsWidgetContentItem
import app.content.ProductSellerProductsWidgetContentItem
import app.content.ProductShopProductsWidgetContentItem
import app.model.shape.CornerRadii
import app.drawable.drawableImage
import app.fill.Fill
import app.fill.GradientColors
import app.image.ImageComponent
import app.image.ImageScale
import app.imagesource.ImageStyle
import app.interaction.InteractionState
import app.item.ItemContext
import app.listitem.ListItemStyle
import app.media.ImageContainer
import app.palette.disabledTextFill
import app.palette.iconTintFill
import app.palette.overlayFill
import app.palette.primaryTextFill
import app.palette.secondaryTextFill
import app.palette.surfaceFill
import app.palette.tertiaryTextFill
import app.presentation2.ChoiceItem
import app.remoteimage.remoteImage
import app.render.ComponentView
import app.size.ComponentSize
import app.size.FixedDimension
import app.size.FlexibleSize
import app.size.SquareSize
import app.size.WrapDimension
import app.spacing.Padding
import app.states.StateStyles
import app.surface.Background
import app.surface.ContainerStyle
import app.surface.Decoration
import app.text.TextComponent
import app.textstyles.subtitleTextAppearance
import app.textstyles.titleTextAppearance
import app.typography.TextAppearance

/**
 * The casts on content and extra in Content, getId and the style functions only succeed because
 * each constructor pairs a kind with matching types. A new kind must keep that pairing, or the
 * casts throw ClassCastException when the item is drawn.
 */
class ChoiceBanner : ChoiceItem {

    // 0: title chip, 1: seller item, 2: shop item, 3: brand item
    val kind: Int

    // The chip title for kind 0, the widget content item otherwise
    val content: Any

    // The id for kind 0, the content padding otherwise
    val extra: Any?

    val enabled: Boolean

    /**
     * Set once by the constructor. The chip wraps its content with a floor of 18 in height, and
     * the card kinds use ComponentSize.Default. Returned by getSize and passed on to
     * SelectableCard.
     */
    val componentSize: ComponentSize

    /**
     * Empty for chips. For card kinds it holds the set given to the constructor, which getHost
     * returns and SelectableCard receives.
     */
    val filters: Set<Any>

    /**
     * Builds a title chip (kind 0). The id goes into extra so that getId can cast it back to
     * String?, and a null id is kept as null.
     */
    constructor(
        title: String,
        id: String?,
        enabled: Boolean,
    ) {
        kind = 0
        content = title
        this.enabled = enabled
        filters = emptySet()
        extra = id
        // Both dimensions wrap their content, so the chip is only as wide as its icon plus label
        // or spacer. The 18 minimum keeps it from getting shorter than that when the label is
        // absent.
        componentSize = FlexibleSize(
            width = WrapDimension,
            height = WrapDimension,
            minHeight = FixedDimension(18),
        )
    }

    /**
     * Builds a seller card (kind 1). It is always enabled, and extra holds the padding that
     * sellerItemStyle later casts back to Padding.
     */
    constructor(
        element: ProductSellerProductsWidgetContentItem,
        filters: Set<Any>,
    ) {
        kind = 1
        content = element
        // Only the end edge gets 44 of padding. The three style functions use this value as the
        // list item's padding.
        extra = Padding(end = 44)
        enabled = true
        componentSize = ComponentSize.Default
        this.filters = filters
    }

    /**
     * Builds a shop card (kind 2). The rest matches the seller constructor, with shopItemStyle
     * reading content and extra.
     */
    constructor(
        element: ProductShopProductsWidgetContentItem,
        filters: Set<Any>,
    ) {
        kind = 2
        content = element
        extra = Padding(end = 44)
        enabled = true
        componentSize = ComponentSize.Default
        this.filters = filters
    }

    /**
     * Builds a brand card (kind 3). Content renders it through the else branch, and brandItemStyle
     * reads content and extra.
     */
    constructor(
        element: ProductBrandProductsWidgetContentItem,
        filters: Set<Any>,
    ) {
        kind = 3
        content = element
        extra = Padding(end = 44)
        enabled = true
        componentSize = ComponentSize.Default
        this.filters = filters
    }

    override fun getShape(): Decoration {
        return io.sentry.config.a_2.p()
    }

    /**
     * Returns the filters field itself, which is an empty set for chips.
     */
    override fun getHost(): Set<Any> {
        return filters
    }

    /**
     * Returns the size chosen by the constructor, which differs between chips and cards.
     */
    override fun getSize(): ComponentSize {
        return componentSize
    }

    override fun getPadding(): Padding {
        return io.sentry.config.a_2.u()
    }

    /**
     * Chips return their stored id, which may be null. Cards always return null, because extra
     * holds a Padding for them and not an id.
     */
    override fun getId(): String? {
        return when (kind) {
            0 -> extra as String?
            else -> null
        }
    }

    /**
     * Draws the item for its kind. The card branches also forward itemContext and action to
     * SelectableCard's Content. The chip branch uses only the modifier, so itemContext and action
     * have no effect on chips.
     */
    @Composable
    override fun Content(
        modifier: Modifier,
        itemContext: ItemContext,
        action: ItemAction,
    ) {
        // Only kinds 0 to 3 are ever set, so the else branch always means kind 3, the brand card.
        when (kind) {
            0 -> {
                // The clip comes before the background, so the gradient, though painted with
                // RectangleShape, shows up rounded at 12dp. There is no end padding here: the
                // label's end padding of 8, or the 6dp spacer, provides the right-hand gap.
                Row(
                    modifier = modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(12.dp))
                        .background(
                            gradientBrush(GradientColors(Color(0xFFEEEDFF), Color(0xFF2B2736))),
                            RectangleShape,
                        )
                        .padding(start = 6.dp, top = 2.dp, bottom = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val iconAlpha = if (enabled) 0.7f else 1.0f
                    // The icon's tint gradient does not depend on enabled; only its alpha does.
                    val iconTint = Fill(GradientColors(Color(0xFF7A63F1), Color(0xFF998BFF)))
                    ComponentView(
                        ImageComponent(
                            // Drawable resource of the chip icon
                            source = drawableImage(2131231372, ImageStyle(iconAlpha, iconTint)),
                            size = SquareSize(FixedDimension(14)),
                        )
                    )
                    // Trimming and rejecting blank titles means an empty or all-space title draws
                    // no text. For example, "  New " becomes "New", while "   " becomes null and
                    // falls through to the spacer.
                    val label = (content as String).trim().takeUnless { it.isBlank() }
                    if (label != null) {
                        // The enabled and disabled fills use the same two colors in opposite
                        // order, so the only difference is the direction of the gradient.
                        val labelFill = if (enabled) {
                            Fill(GradientColors(Color(0xFF998BFF), Color(0xFF7A63F1)))
                        } else {
                            Fill(GradientColors(Color(0xFF7A63F1), Color(0xFF998BFF)))
                        }
                        // Centered line height with trim set to None keeps the extra line-height
                        // space on both the top and the bottom of the text, instead of cutting it
                        // at the first or last line.
                        val baseStyle = TextStyle(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.03.em,
                            lineHeight = 16.sp,
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None,
                            ),
                        )
                        // Keeps the normal weight and the line-height alignment of baseStyle, but
                        // shrinks it: 11sp becomes 9sp, 16sp line height becomes 12sp, and letter
                        // spacing goes from 0.03em to 0.04em.
                        val labelStyle = baseStyle.copy(
                            fontSize = 9.sp,
                            letterSpacing = 0.04.em,
                            lineHeight = 12.sp,
                        )
                        // The start padding of 4 separates the label from the 14-wide icon, and
                        // the end padding of 8 closes the chip on the right.
                        ComponentView(
                            TextComponent(
                                text = label,
                                style = TextAppearance(labelStyle),
                                fill = labelFill,
                                padding = Padding(start = 4, end = 8),
                            )
                        )
                    } else {
                        // Without a label this spacer is the chip's only right-hand space, so the
                        // icon does not touch the rounded edge.
                        Spacer(Modifier.width(6.dp))
                    }
                }
            }
            // The styles are built in the order default, highlighted, disabled, but StateStyles
            // receives them as default, disabled, highlighted. Swapping these arguments would
            // apply the wrong style to a state.
            1 -> {
                val defaultStyle = sellerItemStyle(InteractionState.DEFAULT)
                val highlightedStyle = sellerItemStyle(InteractionState.HIGHLIGHTED)
                val disabledStyle = sellerItemStyle(InteractionState.DISABLED)
                // All three card kinds use the same container: a surfaceFill background with 16
                // corners, inner padding of 12 on every side, plus the item's own size, enabled
                // flag and filters.
                SelectableCard(
                    StateStyles(defaultStyle, disabledStyle, highlightedStyle),
                    enabled,
                    ContainerStyle(
                        background = Background(
                            fill = surfaceFill(),
                            corners = CornerRadii(16, 16, 16, 16),
                        ),
                    ),
                    Padding(12, 12, 12, 12),
                    componentSize,
                    filters,
                ).Content(modifier, itemContext, action)
            }
            // Same card setup as the seller branch, but each state style comes from shopItemStyle.
            2 -> {
                val defaultStyle = shopItemStyle(InteractionState.DEFAULT)
                val highlightedStyle = shopItemStyle(InteractionState.HIGHLIGHTED)
                val disabledStyle = shopItemStyle(InteractionState.DISABLED)
                SelectableCard(
                    StateStyles(defaultStyle, disabledStyle, highlightedStyle),
                    enabled,
                    ContainerStyle(
                        background = Background(
                            fill = surfaceFill(),
                            corners = CornerRadii(16, 16, 16, 16),
                        ),
                    ),
                    Padding(12, 12, 12, 12),
                    componentSize,
                    filters,
                ).Content(modifier, itemContext, action)
            }
            else -> {
                // Same card setup as the seller branch, but each state style comes from
                // brandItemStyle.
                val defaultStyle = brandItemStyle(InteractionState.DEFAULT)
                val highlightedStyle = brandItemStyle(InteractionState.HIGHLIGHTED)
                val disabledStyle = brandItemStyle(InteractionState.DISABLED)
                SelectableCard(
                    StateStyles(defaultStyle, disabledStyle, highlightedStyle),
                    enabled,
                    ContainerStyle(
                        background = Background(
                            fill = surfaceFill(),
                            corners = CornerRadii(16, 16, 16, 16),
                        ),
                    ),
                    Padding(12, 12, 12, 12),
                    componentSize,
                    filters,
                ).Content(modifier, itemContext, action)
            }
        }
    }

    /**
     * Builds the list item style for a seller card in a single interaction state. It casts content
     * to the seller item, so calling it on any other kind throws.
     */
    fun sellerItemStyle(state: InteractionState): ListItemStyle {
        val titleFill: Fill
        val subtitleFill: Fill
        // Text fills per state: DEFAULT uses primary and secondary, HIGHLIGHTED uses secondary and
        // tertiary, and DISABLED uses the disabled fill for both title and subtitle. Every state
        // must assign both vals, because they are declared without a value.
        when (state) {
            InteractionState.DEFAULT -> {
                titleFill = primaryTextFill()
                subtitleFill = secondaryTextFill()
            }
            InteractionState.HIGHLIGHTED -> {
                titleFill = secondaryTextFill()
                subtitleFill = tertiaryTextFill()
            }
            InteractionState.DISABLED -> {
                titleFill = disabledTextFill()
                subtitleFill = disabledTextFill()
            }
        }
        // Only the image's alpha follows the state; its tint is always iconTintFill.
        val imageStyle = ImageStyle(alpha = imageAlpha(state))
        val item = content as ProductSellerProductsWidgetContentItem
        // The remote image fills a fixed 48 by 48 square over a surfaceFill background with 28
        // corners.
        val image = ImageContainer(
            source = remoteImage(item.image, tint = iconTintFill(), style = imageStyle),
            scale = ImageScale.FILL,
            background = Background(
                fill = surfaceFill(),
                corners = CornerRadii(28, 28, 28, 28),
            ),
            size = SquareSize(FixedDimension(48)),
        )
        // Title and subtitle are each capped at one line and share the default size.
        val textSize = ComponentSize.Default
        val title = TextComponent(
            text = item.title,
            style = titleTextAppearance(),
            fill = titleFill,
            maxLines = 1,
            size = textSize,
        )
        val subtitle = TextComponent(
            text = item.subtitle,
            style = subtitleTextAppearance(),
            fill = subtitleFill,
            maxLines = 1,
            size = textSize,
        )
        // Spacing 12 and the overlayFill background are the same in every state. The padding is
        // the constructor's end-only value of 44.
        return ListItemStyle(
            image = image,
            title = title,
            subtitle = subtitle,
            spacing = 12,
            background = Background(fill = overlayFill()),
            padding = extra as Padding,
        )
    }

    /**
     * Same as sellerItemStyle, but it casts content to the shop item, so it only works for kind 2.
     */
    fun shopItemStyle(state: InteractionState): ListItemStyle {
        val titleFill: Fill
        val subtitleFill: Fill
        when (state) {
            InteractionState.DEFAULT -> {
                titleFill = primaryTextFill()
                subtitleFill = secondaryTextFill()
            }
            InteractionState.HIGHLIGHTED -> {
                titleFill = secondaryTextFill()
                subtitleFill = tertiaryTextFill()
            }
            InteractionState.DISABLED -> {
                titleFill = disabledTextFill()
                subtitleFill = disabledTextFill()
            }
        }
        val imageStyle = ImageStyle(alpha = imageAlpha(state))
        // Throws ClassCastException unless this item was built by the shop constructor.
        val item = content as ProductShopProductsWidgetContentItem
        val image = ImageContainer(
            source = remoteImage(item.image, tint = iconTintFill(), style = imageStyle),
            scale = ImageScale.FILL,
            background = Background(
                fill = surfaceFill(),
                corners = CornerRadii(28, 28, 28, 28),
            ),
            size = SquareSize(FixedDimension(48)),
        )
        val textSize = ComponentSize.Default
        val title = TextComponent(
            text = item.title,
            style = titleTextAppearance(),
            fill = titleFill,
            maxLines = 1,
            size = textSize,
        )
        val subtitle = TextComponent(
            text = item.subtitle,
            style = subtitleTextAppearance(),
            fill = subtitleFill,
            maxLines = 1,
            size = textSize,
        )
        return ListItemStyle(
            image = image,
            title = title,
            subtitle = subtitle,
            spacing = 12,
            background = Background(fill = overlayFill()),
            padding = extra as Padding,
        )
    }

    /**
     * Same as sellerItemStyle, but it casts content to the brand item, so it only works for kind
     * 3.
     */
    fun brandItemStyle(state: InteractionState): ListItemStyle {
        val titleFill: Fill
        val subtitleFill: Fill
        when (state) {
            InteractionState.DEFAULT -> {
                titleFill = primaryTextFill()
                subtitleFill = secondaryTextFill()
            }
            InteractionState.HIGHLIGHTED -> {
                titleFill = secondaryTextFill()
                subtitleFill = tertiaryTextFill()
            }
            InteractionState.DISABLED -> {
                titleFill = disabledTextFill()
                subtitleFill = disabledTextFill()
            }
        }
        val imageStyle = ImageStyle(alpha = imageAlpha(state))
        // Throws ClassCastException unless this item was built by the brand constructor.
        val item = content as ProductBrandProductsWidgetContentItem
        val image = ImageContainer(
            source = remoteImage(item.image, tint = iconTintFill(), style = imageStyle),
            scale = ImageScale.FILL,
            background = Background(
                fill = surfaceFill(),
                corners = CornerRadii(28, 28, 28, 28),
            ),
            size = SquareSize(FixedDimension(48)),
        )
        val textSize = ComponentSize.Default
        val title = TextComponent(
            text = item.title,
            style = titleTextAppearance(),
            fill = titleFill,
            maxLines = 1,
            size = textSize,
        )
        val subtitle = TextComponent(
            text = item.subtitle,
            style = subtitleTextAppearance(),
            fill = subtitleFill,
            maxLines = 1,
            size = textSize,
        )
        // As in the other two style functions, extra is cast to Padding, which holds for every
        // card kind.
        return ListItemStyle(
            image = image,
            title = title,
            subtitle = subtitle,
            spacing = 12,
            background = Background(fill = overlayFill()),
            padding = extra as Padding,
        )
    }
}
