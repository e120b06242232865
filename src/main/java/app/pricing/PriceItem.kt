/*
 * Supplies a card item that draws in one of two layouts, fixed by which constructor built it. The
 * four-argument constructor gives a price card; its title and imageUrl fields actually hold the
 * discount price and full price text. The three-argument constructor gives a small image-and-title
 * badge card. render branches on the kind inside its own restart group and builds content for the
 * default, highlighted and disabled item states. It then hands that content to StatefulCard
 * together with the caller's modifier, state and action. buildPriceText serves the price layout
 * and buildStateContent serves the badge layout.
 */
package app.pricing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import base.StatefulCard
import cards.CardItem
import colors.ColorSpec
import colors.ColorValue
import containers.Container
import containers.ContentAlignment
import containers.Gap
import app.model.shape.Corners
import drawables.DrawableImages
import elements.Element
import elements.ElementState
import androidx.compose.ui.text.TextStyle
import image.ImageElement
import image.ImageScale
import images.ImageEffect
import loading.UrlImages
import overlay.OverlayColors
import palette.Palette
import richtext.RichTextBuilder
import richtext.RichTextScope
import selection.ItemState
import sizing.AutoSize
import sizing.BoxSize
import sizing.FixedSize
import sizing.SizeSpec
import sizing.SquareSize
import spacing.Insets
import appearance.StateAppearance
import states.StateContent
import surface.SurfaceSpec
import surface.SurfaceStates
import surface.SurfaceStyle
import text.TextAlignment
import text.TextElement
import typography.TextAppearance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

class PriceItem : CardItem {
    /**
     * Only 1 (price layout) or 0 (badge layout) is ever stored; render treats 0 as the badge
     * layout and everything else as the price layout.
     */
    private val kind: Int
    private val title: String
    private val imageUrl: String
    /**
     * In the price layout this flag only decides whether buildPriceText adds an icon, and
     * StatefulCard gets false. The badge constructor forces it true, and that layout passes it to
     * StatefulCard.
     */
    private val highlighted: Boolean
    override val textStyle: SizeSpec
    override val labels: Set<*>?
    override val id: String? = null

    constructor(
        discountPrice: String,
        fullPrice: String,
        highlighted: Boolean,
        labels: Set<*>?,
    ) {
        this.kind = 1
        this.title = discountPrice
        this.imageUrl = fullPrice
        this.highlighted = highlighted
        this.textStyle = SizeSpec.Default
        this.labels = labels
    }

    constructor(
        title: String,
        imageUrl: String,
        labels: Set<*>?,
    ) {
        this.kind = 0
        this.title = title
        this.imageUrl = imageUrl
        this.highlighted = true
        this.textStyle = SizeSpec.Default
        this.labels = labels
    }

    override fun decoration(): SurfaceSpec = io.sentry.config.a_2.p()

    override fun insets(): Insets = io.sentry.config.a_2.u()

    /**
     * Both branches follow the same steps: compute flags, then skip or build, then register a
     * restart. They differ in group key and content.
     */
    override fun render(modifier: Modifier, state: ElementState?, action: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Each branch opens its group under its own fixed key, so the two layouts do not
                // share slot data.
                composer.startRestartGroup(1011469189)
                // Change flags for each parameter, as the caller passes them.
                var dirty = changed
                // Each input owns a pair of bits: modifier bits 1–2 (mask 6), state bits 4–5,
                // action bits 7–8 and this bits 10–11. When the caller left a pair at zero, 4
                // marks a changed modifier and 2 an unchanged one, and 32/16, 256/128 and
                // 2048/1024 do the same for the others.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(modifier)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(state)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    // changedInstance compares the lambda by reference rather than by equals.
                    dirty = dirty or (if (composer.changedInstance(action)) 256 else 128)
                }
                if ((changed and 0xc00) == 0) {
                    dirty = dirty or (if (composer.changed(this)) 2048 else 1024)
                }
                // The mask 0x493 keeps the force bit and the lower bit of each pair. The value
                // 1170 = 2 + 16 + 128 + 1024 means all four inputs are unchanged and no run is
                // forced, so skipping is allowed. A changed modifier sets 4 instead of 2, the
                // masked value becomes 1168, and the body runs.
                if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                    val defaultContent = buildStateContent(ItemState.DEFAULT)
                    val highlightedContent = buildStateContent(ItemState.HIGHLIGHTED)
                    val disabledContent = buildStateContent(ItemState.DISABLED)
                    // StateContent takes default, disabled and highlighted content in that order,
                    // which differs from the order they are built above.
                    val content = StateContent(defaultContent, disabledContent, highlightedContent)
                    val corners = Corners(12, 12, 12, 12)
                    val background = SurfaceStyle(Palette.cardBackground(), null, corners, null, null, 58)
                    val otherCorners = Corners(12, 12, 12, 12)
                    val otherBackground = SurfaceStyle(Palette.cardBackground(), null, otherCorners, null, null, 58)
                    val surfaces = SurfaceStates(background, otherBackground, 2)
                    // Passes dirty and 0x3fe, which keeps bits 1–9 (the modifier, state and action
                    // flags) and drops the force bit and the flags for this.
                    StatefulCard(content, highlighted, surfaces, null, null, labels, null, 436)
                        .render(modifier, state, action, composer, dirty and 0x3fe)
                } else {
                    composer.skipToGroupEnd()
                }
                // endRestartGroup returns null when the group needs no restart. Otherwise the
                // stored lambda reruns render with the same arguments and the low force bit set,
                // so that rerun is not skipped.
                composer.endRestartGroup()?.updateScope { nextComposer, _ ->
                    render(modifier, state, action, nextComposer, updateChangedFlags(changed or 1))
                }
            }
            else -> {
                composer.startRestartGroup(1467376133)
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(modifier)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(state)) 32 else 16)
                }
                if ((changed and 0x180) == 0) {
                    dirty = dirty or (if (composer.changedInstance(action)) 256 else 128)
                }
                if ((changed and 0xc00) == 0) {
                    dirty = dirty or (if (composer.changed(this)) 2048 else 1024)
                }
                if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                    // The full price is secondary-coloured by default and uses the disabled colour
                    // for both the highlighted and disabled states; the discount price uses the
                    // content, highlighted and disabled colours.
                    val defaultFullPriceColor = Palette.secondaryContent()
                    val highlightedFullPriceColor = Palette.disabledContent()
                    val disabledFullPriceColor = Palette.disabledContent()
                    val defaultPriceColor = Palette.content()
                    val highlightedPriceColor = Palette.highlightedContent()
                    val disabledPriceColor = Palette.disabledContent()
                    // In this layout, title and imageUrl carry the discount and full price strings
                    // from the four-argument constructor.
                    val defaultContent = buildPriceText(title, imageUrl, defaultFullPriceColor, defaultPriceColor)
                    val highlightedContent = buildPriceText(title, imageUrl, highlightedFullPriceColor, highlightedPriceColor)
                    val disabledContent = buildPriceText(title, imageUrl, disabledFullPriceColor, disabledPriceColor)
                    val content = StateContent(defaultContent, disabledContent, highlightedContent)
                    // Unlike the badge layout, this passes false, no surface styles, and the
                    // textStyle field.
                    StatefulCard(content, false, null, null, textStyle, labels, null, 286)
                        .render(modifier, state, action, composer, dirty and 0x3fe)
                } else {
                    composer.skipToGroupEnd()
                }
                composer.endRestartGroup()?.updateScope { nextComposer, _ ->
                    render(modifier, state, action, nextComposer, updateChangedFlags(changed or 1))
                }
            }
        }
    }

    /**
     * Returns a start-aligned container with a gap of 2. Its first child is the discount price as
     * centred text. Its second is a nested container holding the full price and, only when
     * highlighted is true, a 24-by-24 icon tinted with fullPriceColor.
     */
    fun buildPriceText(discountPrice: String, fullPrice: String, fullPriceColor: ColorSpec, discountPriceColor: ColorSpec): Container {
        val rowSize = SizeSpec.Stretch
        val alignment = TextAlignment.CENTER
        val weight = FontWeight.Bold
        val lineAlignment = LineHeightStyle.Alignment.Center
        val rows = buildList<Element> {
            val discountFontSize = 26.sp
            val discountLineHeightStyle = LineHeightStyle(lineAlignment, LineHeightStyle.Trim.None)
            val discountLineHeight = 32.sp
            val discountStyle = TextStyle(fontSize = discountFontSize, fontWeight = weight, lineHeight = discountLineHeight, lineHeightStyle = discountLineHeightStyle)
            val discountPadding = Insets(4, 0, 4, 0, 10)
            // Discount price: 26 sp bold with a 32 sp line height, coloured through the
            // TextElement colour argument.
            add(TextElement(discountPrice, alignment, TextAppearance(discountStyle), discountPriceColor, Int.MAX_VALUE, rowSize, discountPadding, null, null, 1920))

            val details = buildList<Element> {
                val fullPriceText = RichTextBuilder()
                // The full price colour is set on the rich-text span itself, and the TextElement
                // below receives a null colour.
                RichTextScope.append(RichTextScope(fullPriceText), fullPrice, null, fullPriceColor, 42)
                val fullFontSize = 20.sp
                val fullLineHeightStyle = LineHeightStyle(lineAlignment, LineHeightStyle.Trim.None)
                val fullSpacing = 0.01.em
                val fullLineHeight = 28.sp
                // 20 sp bold, 0.01 em letter spacing and 28 sp line height, with the same centred,
                // untrimmed line-height style as the discount price.
                val fullStyle = TextStyle(fontSize = fullFontSize, fontWeight = weight, letterSpacing = fullSpacing, lineHeight = fullLineHeight, lineHeightStyle = fullLineHeightStyle)
                val fullPadding = Insets(4, 0, 4, 0, 10)
                add(TextElement(fullPriceText, alignment, TextAppearance(fullStyle), null, Int.MAX_VALUE, rowSize, fullPadding, null, null, 1928))
                if (highlighted) {
                    // The icon is tinted with the full price colour, so it follows the item state
                    // together with that text.
                    val icon = DrawableImages.load(2131231351, ImageEffect(0.0f, fullPriceColor, 1))
                    val iconSize = SquareSize(FixedSize(24))
                    add(ImageElement(icon, null, null, null, iconSize, null, null, null, null, 2014))
                }
            }
            add(Container(details, Gap(2), null, rowSize, null, null, null, null, null, 500))
        }
        return Container(rows, Gap(2), ContentAlignment.Start, rowSize, null, null, null, null, null, 496)
    }

    /**
     * Builds the badge for one item state. A 16-by-16 image from imageUrl, faded by the state's
     * opacity, sits next to the title in 11 sp bold text. Both lie in a centred container on a
     * scrim background with 12 rounded corners, and that container is wrapped in an outer
     * container.
     */
    fun buildStateContent(state: ItemState): Container {
        val mainColor: ColorValue = when (state) {
            ItemState.DEFAULT -> Palette.content()
            ItemState.HIGHLIGHTED -> Palette.highlightedContent()
            ItemState.DISABLED -> Palette.disabledContent()
        }
        // The image changes by opacity through ImageEffect, while the title changes by colour.
        val opacity = StateAppearance.opacityOf(state)
        val effect = ImageEffect(opacity, null, 2)
        val placeholder = Palette.placeholder()
        val image = UrlImages.load(imageUrl, null, placeholder, effect, 11)
        val scale: Float? = 1.0f
        val imageSize = SquareSize(FixedSize(16))
        val imageElement = ImageElement(image, ImageScale.FILL, scale, null, imageSize, null, null, null, null, 2008)
        val fontSize = 11.sp
        val weight = FontWeight.Bold
        val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
        val letterSpacing = 0.03.em
        val lineHeight = 16.sp
        val mainStyle = TextStyle(fontSize = fontSize, fontWeight = weight, letterSpacing = letterSpacing, lineHeight = lineHeight, lineHeightStyle = lineHeightStyle)
        val textSize = BoxSize(AutoSize, AutoSize, null, null, null, null, 60)
        val elements = listOf<Element>(
            imageElement,
            TextElement(title, null, TextAppearance(mainStyle), mainColor, 1, textSize, null, null, null, 1986)
        )
        val padding = Insets(4, 4, 8, 4)
        val corners = Corners(12, 12, 12, 12)
        val background = SurfaceStyle(OverlayColors.scrim(), null, corners, null, null, 58)
        val columnSize = BoxSize(AutoSize, AutoSize, null, null, null, null, 60)
        // Padding, background and centring belong to this inner container; the outer container
        // only wraps it.
        val column = Container(elements, Gap(2), ContentAlignment.Center, columnSize, background, padding, null, null, null, 448)
        return Container(listOf(column), null, null, null, null, null, null, null, null, 510)
    }
}
