/*
 * Models a selectable chip whose kind value picks one of three renderings: a text chip with a
 * title and subtitle, a round swatch that shows a remote image or a hex colour, or a tinted icon
 * chip. Both constructors fill the same fields. The first always yields kind 2 with a
 * DefaultDecoration in extra, and the second takes kind and derives the size style from it.
 * Content builds selected and unselected layouts, each in normal and highlighted states, by
 * calling textLayout, swatchLayout or iconLayout four times. It then hands them, with checked and
 * items, to ToggleItem or ButtonItem.
 */
package app.ui.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.border.Border
import app.component.action.ItemAction
import app.component.state.ComponentState
import app.decoration.BoxDecoration
import app.decoration.Decoration
import app.decoration.DefaultDecoration
import app.decoration.layer.ImageLayer
import app.image.ImageOptions
import app.image.remote.urlImage
import app.image.resource.resourceImage
import app.image.resource.tintedResourceImage
import app.layout.ContainerLayout
import app.layout.ContentAlignment
import app.layout.Spacing
import app.layout.insets.Insets
import app.layout.selection.SelectionLayouts
import app.layout.state.StateLayouts
import app.paint.GradientFill
import app.paint.Paint
import app.paint.Palette
import app.paint.SolidFill
import app.model.shape.CornerRadii
import app.style.BoundedLayeredStyle
import app.style.Dimension
import app.style.FixedLayeredStyle
import app.style.LayeredStyle
import app.style.SimpleLayeredStyle
import app.style.WrapDimension
import app.style.wrapContent
import app.theme.brand.brandGradient
import app.theme.contentDisabled
import app.theme.contentPrimary
import app.theme.contentSecondary
import app.theme.contentTertiary
import app.theme.strokeAccent
import app.theme.strokeSecondary
import app.theme.strokeTertiary
import app.theme.surfaceAccent
import app.theme.surfaceAccentVariant
import app.theme.surfaceOverlay
import app.theme.surfacePrimary
import app.theme.surfaceSecondary
import app.theme.surfaceTertiary
import app.theme.typography.subtitleTypography
import app.theme.typography.titleTypography
import app.ui.button.ButtonItem
import app.ui.image.ImageElement
import app.ui.image.ImageScale
import app.ui.interaction.InteractionState
import app.ui.search.ChoiceItem
import app.ui.text.TextElement
import app.ui.toggle.ToggleItem

/**
 * Репрезентует чип одного из трёх видов: 0 — текстовый чип (заголовок и подзаголовок),
 * 1 — образец цвета или изображения, 2 — чип-иконка.
 *
 * @property kind вид чипа (0, 1 или 2).
 * @property label текст метки; для вида 1 — адрес изображения, для вида 2 — идентификатор.
 * @property extra подзаголовок для вида 0, цвет в шестнадцатеричном виде для вида 1, оформление для вида 2.
 * @property checked выбран ли чип.
 * @property enabled доступен ли чип.
 * @property modifier размеры чипа.
 * @property items набор элементов чипа.
 */
class ChipComponent : ChoiceItem {
    /**
     * Set by the constructors. Only 0 and 1 are matched explicitly, and any other value takes the
     * icon branch in id, decoration and Content.
     */
    val kind: Int
    /**
     * Read as title text by textLayout and as an image address by swatchLayout, and returned by id
     * only for the icon branch.
     */
    val label: String?
    val extra: Any?
    val checked: Boolean
    /**
     * Feeds only the colour and alpha choices in the three layout functions; Content passes it to
     * neither ToggleItem nor ButtonItem.
     */
    val enabled: Boolean
    /**
     * Holds either the caller's style from the first constructor or one derived from kind in the
     * second. textLayout uses it as the container size, and Content passes it to the item wrapper.
     */
    override val modifier: LayeredStyle
    /**
     * Forwarded unchanged to ToggleItem or ButtonItem.
     */
    override val items: Set<String>

    /**
     * Builds an icon chip: kind is fixed at 2 and extra holds a fresh DefaultDecoration, which
     * decoration and Content later cast back. Size defaults to a fixed 40.
     */
    constructor(
        checked: Boolean,
        enabled: Boolean,
        modifier: SimpleLayeredStyle = FixedLayeredStyle(Dimension(40)),
        items: Set<String>,
        label: String? = null,
    ) {
        kind = 2
        extra = DefaultDecoration()
        this.checked = checked
        this.enabled = enabled
        this.modifier = modifier
        this.items = items
        this.label = label
    }

    /**
     * Builds a text or swatch chip from strings. extra keeps the subtitle or hex colour as given,
     * and the size style is chosen from kind rather than passed in.
     */
    constructor(
        label: String?,
        extra: String?,
        checked: Boolean,
        enabled: Boolean,
        items: Set<String>,
        kind: Int,
    ) {
        this.kind = kind
        // Kind 1 gets a fixed 48, the same size as the swatch's outer box. Every other kind gets a
        // bounded style built from two wrap dimensions and the values 48, 204 and 48.
        this.modifier = when (kind) {
            1 -> FixedLayeredStyle(Dimension(48))
            else -> BoundedLayeredStyle(WrapDimension, WrapDimension, Dimension(48), Dimension(204), Dimension(48))
        }
        this.label = label
        this.extra = extra
        this.checked = checked
        this.enabled = enabled
        this.items = items
    }

    /** Идентификатор записи: для вида 2 — сам label, для остальных видов отсутствует. */
    override val id: String?
        get() = when (kind) {
            0 -> null
            1 -> null
            else -> label
        }

    /**
     * Kinds 0 and 1 both take the value of io.sentry.config.a_2.p(), and other kinds return the
     * DefaultDecoration kept in extra.
     */
    override val decoration: Decoration
        get() = when (kind) {
            0 -> io.sentry.config.a_2.p()
            1 -> io.sentry.config.a_2.p()
            else -> extra as DefaultDecoration
        }

    override val padding: Insets
        get() = io.sentry.config.a_2.u()

    @Composable
    override fun Content(modifier: Modifier, state: ComponentState, action: ItemAction) {
        // Each branch computes all four layouts up front, so every call to Content runs its layout
        // function four times before passing the results on together with checked.
        when (kind) {
            0 -> {
                val unselected = StateLayouts(
                    normal = textLayout(false, InteractionState.DEFAULT),
                    highlighted = textLayout(false, InteractionState.HIGHLIGHTED),
                )
                val selected = StateLayouts(
                    normal = textLayout(true, InteractionState.DEFAULT),
                    highlighted = textLayout(true, InteractionState.HIGHLIGHTED),
                )
                ToggleItem(SelectionLayouts(unselected, selected), checked, this.modifier, items)
                    .Content(modifier, state, action)
            }
            1 -> {
                val unselected = StateLayouts(
                    normal = swatchLayout(false, InteractionState.DEFAULT),
                    highlighted = swatchLayout(false, InteractionState.HIGHLIGHTED),
                )
                val selected = StateLayouts(
                    normal = swatchLayout(true, InteractionState.DEFAULT),
                    highlighted = swatchLayout(true, InteractionState.HIGHLIGHTED),
                )
                ToggleItem(SelectionLayouts(unselected, selected), checked, this.modifier, items)
                    .Content(modifier, state, action)
            }
            else -> {
                val unselected = StateLayouts(
                    normal = iconLayout(false, InteractionState.DEFAULT),
                    highlighted = iconLayout(false, InteractionState.HIGHLIGHTED),
                )
                val selected = StateLayouts(
                    normal = iconLayout(true, InteractionState.DEFAULT),
                    highlighted = iconLayout(true, InteractionState.HIGHLIGHTED),
                )
                // Icon chips go through ButtonItem, which receives the DefaultDecoration from
                // extra and the label along with the selection layouts, checked and items.
                ButtonItem(
                    SelectionLayouts(unselected, selected),
                    false,
                    checked,
                    this.modifier,
                    null,
                    extra as DefaultDecoration,
                    items,
                    label,
                ).Content(modifier, state, action)
            }
        }
    }

    /** Раскладка текстового чипа: заголовок и необязательный подзаголовок. */
    fun textLayout(selected: Boolean, state: InteractionState): ContainerLayout {
        // Stays null when extra is null, and the container then holds only the title.
        var subtitleText: TextElement? = null
        val colors: ChipColors
        // Selected text chips get a border 2 wide whose stroke depends on state and enabled. For
        // example, selected, HIGHLIGHTED and enabled gives a secondary title, a tertiary subtitle
        // and a strokeSecondary border on surfaceSecondary.
        if (selected) {
            if (state == InteractionState.DEFAULT && enabled) {
                colors = ChipColors(
                    Palette.contentPrimary,
                    Palette.contentSecondary,
                    Border(Palette.strokeAccent, 2.0f),
                    Palette.surfacePrimary,
                )
            } else if (state == InteractionState.HIGHLIGHTED && enabled) {
                colors = ChipColors(
                    Palette.contentSecondary,
                    Palette.contentTertiary,
                    Border(Palette.strokeSecondary, 2.0f),
                    Palette.surfaceSecondary,
                )
            } else if (state == InteractionState.DEFAULT && !enabled) {
                colors = ChipColors(
                    Palette.contentDisabled,
                    Palette.contentDisabled,
                    Border(Palette.strokeSecondary, 2.0f),
                    Palette.surfaceSecondary,
                )
            } else if (state == InteractionState.HIGHLIGHTED && !enabled) {
                colors = ChipColors(
                    Palette.contentDisabled,
                    Palette.contentDisabled,
                    Border(Palette.strokeTertiary, 2.0f),
                    Palette.surfaceSecondary,
                )
            } else {
                // Reached for any other pairing, such as the DISABLED interaction state. It uses
                // primary colours and a default Border().
                colors = ChipColors(
                    Palette.contentPrimary,
                    Palette.contentSecondary,
                    Border(),
                    Palette.surfacePrimary,
                )
            }
        } else if (state == InteractionState.DEFAULT && enabled) {
            // Unselected text chips always get a default Border(); across these four branches only
            // the title, subtitle and background colours vary.
            colors = ChipColors(Palette.contentPrimary, Palette.contentSecondary, Border(), Palette.surfaceSecondary)
        } else if (state == InteractionState.HIGHLIGHTED && enabled) {
            colors = ChipColors(Palette.contentSecondary, Palette.contentTertiary, Border(), Palette.surfaceSecondary)
        } else if (!enabled) {
            // Any interaction state with enabled false lands here, because both enabled branches
            // are tested first.
            colors = ChipColors(Palette.contentDisabled, Palette.contentDisabled, Border(), Palette.surfaceSecondary)
        } else {
            // Reached only when the chip is enabled and in a state other than DEFAULT or
            // HIGHLIGHTED.
            colors = ChipColors(Palette.contentPrimary, Palette.contentSecondary, Border(), Palette.surfacePrimary)
        }
        val titleText = TextElement(label, typography = titleTypography, color = colors.title)
        // For kind 0, extra is the subtitle string, and a null extra simply omits the second text
        // element.
        val subtitle = extra as String?
        if (subtitle != null) {
            subtitleText = TextElement(subtitle, typography = subtitleTypography, color = colors.subtitle)
        }
        val children = buildList {
            add(titleText)
            if (subtitleText != null) {
                add(subtitleText)
            }
        }
        // Every corner has radius 12, and the border and background come from the colour set
        // chosen above.
        val decoration = BoxDecoration(colors.background, colors.border, CornerRadii(12, 12, 12, 12))
        return ContainerLayout(
            children,
            Spacing(0),
            ContentAlignment.CENTER,
            this.modifier,
            decoration,
            Insets(12, 6, 12, 6),
        )
    }

    /** Раскладка образца: изображение по адресу из label либо заливка цветом из extra. */
    fun swatchLayout(selected: Boolean, state: InteractionState): ContainerLayout {
        // Set only when extra parses as a hex colour. Otherwise it stays null and the style colour
        // is used.
        var parsedColor: Color? = null
        // The default 0.1 survives only in the branches that leave it alone, which are the ones
        // where the chip is not enabled. Enabled DEFAULT gives 1.0, enabled HIGHLIGHTED gives 0.7,
        // and enabled in any other state gives 1.0.
        var alpha = 0.1f
        val style: ChipIconStyle
        // For each state, selected and unselected pick the same background and alpha. Selected
        // ones differ only by a border 2 wide, except when enabled in a state other than DEFAULT
        // or HIGHLIGHTED, where Border() is used.
        if (selected) {
            val border: Border
            val background: Paint
            if (state == InteractionState.DEFAULT && enabled) {
                border = Border(Palette.strokeAccent, 2.0f)
                background = Palette.surfaceAccent
                alpha = 1.0f
            } else if (state == InteractionState.HIGHLIGHTED && enabled) {
                border = Border(Palette.strokeSecondary, 2.0f)
                background = Palette.surfaceAccentVariant
                alpha = 0.7f
            } else if (!enabled) {
                border = Border(Palette.strokeSecondary, 2.0f)
                background = Palette.surfaceSecondary
            } else {
                border = Border()
                background = Palette.surfaceAccent
                alpha = 1.0f
            }
            style = ChipIconStyle(alpha, border, background)
        } else {
            val background: Paint
            if (state == InteractionState.DEFAULT && enabled) {
                background = Palette.surfaceAccent
                alpha = 1.0f
            } else if (state == InteractionState.HIGHLIGHTED && enabled) {
                background = Palette.surfaceAccentVariant
                alpha = 0.7f
            } else if (!enabled) {
                background = Palette.surfaceSecondary
            } else {
                background = Palette.surfaceAccent
                alpha = 1.0f
            }
            style = ChipIconStyle(alpha, Border(), background)
        }
        // The inner circle is a fixed 40 with radius 20 and a surfaceSecondary ring 2 wide. It
        // sits in the outer box of 48, whose insets of 2 on each side leave 44.
        val outline = Border(Palette.surfaceSecondary, 2.0f)
        val size = FixedLayeredStyle(Dimension(40))
        val color = style.color
        val imageUrl = label
        val imageAlpha = style.alpha
        val content: Any
        // A non-blank label takes priority over extra, so the image is shown and any hex colour is
        // ignored.
        if (!imageUrl.isNullOrBlank()) {
            // The style alpha is applied to the image, so a chip that is not enabled shows its
            // image at 0.1.
            val image = urlImage(imageUrl, ImageOptions(alpha = imageAlpha))
            val decoration = BoxDecoration(color, outline, CornerRadii(20, 20, 20, 20))
            content = ImageElement(
                image,
                ImageScale.FILL,
                1.0f,
                FixedLayeredStyle(Dimension(24)),
                size,
                decoration,
                null,
            )
        } else {
            val hex = extra as String?
            if (!hex.isNullOrBlank()) {
                // For "#FF8800", digits is "FF8800" and parses to 0xFF8800. Compose reads the top
                // byte as alpha, here 0, so the colour is rebuilt below with red 1.0, green about
                // 0.53, blue 0 and the style alpha.
                val digits = hex.removePrefix("#")
                // Non-hex text or a value too long for a Long makes toLong throw. The throw is
                // caught, so parsedColor stays null.
                try {
                    val base = Color(digits.toLong(16))
                    // Any alpha byte in the string, as in an eight-digit value, is replaced here
                    // by imageAlpha.
                    parsedColor = Color(base.red, base.green, base.blue, imageAlpha)
                } catch (e: Throwable) {
                    // An unparseable color falls back to the style color.
                }
            }
            // A parsed colour becomes a solid fill. Otherwise the style's colour paint fills the
            // circle.
            val fill = if (parsedColor != null) Paint(SolidFill(parsedColor)) else color
            val decoration = BoxDecoration(fill, outline, CornerRadii(20, 20, 20, 20))
            content = ContainerLayout(size = size, decoration = decoration)
        }
        val children = buildList {
            add(content)
        }
        // The outer circle is 48 with radius 24 and carries the state border, so a selected chip's
        // ring surrounds the inner circle of 40.
        return ContainerLayout(
            children,
            alignment = ContentAlignment.CENTER,
            size = FixedLayeredStyle(Dimension(48)),
            decoration = BoxDecoration(border = style.border, corners = CornerRadii(24, 24, 24, 24)),
            padding = Insets(2, 2, 2, 2),
        )
    }

    /** Раскладка чипа-иконки с окраской по состоянию. */
    fun iconLayout(selected: Boolean, state: InteractionState): ContainerLayout {
        // Starts as the resource for the selected icon. The unselected branch switches to the
        // other resource and reuses this one as a background image layer when enabled.
        var iconRes = 2131231349
        val tint: Paint
        val decoration: BoxDecoration
        if (selected) {
            // Selected icons are tinted by state alone and enabled is not consulted, so a selected
            // chip that is not enabled still gets the brand gradient in the DEFAULT state.
            tint = when (state) {
                InteractionState.DEFAULT -> Palette.brandGradient
                InteractionState.HIGHLIGHTED -> Paint(GradientFill(Color(4294750631L), Color(4294741627L)))
                InteractionState.DISABLED -> Palette.brandGradient
            }
            // Selected icons get an empty decoration.
            decoration = BoxDecoration()
        } else {
            tint = when (state) {
                InteractionState.DEFAULT -> Palette.surfaceTertiary
                InteractionState.HIGHLIGHTED -> Paint(GradientFill(Color(772082476), Color(786950136)))
                InteractionState.DISABLED -> Palette.surfaceAccent
            }
            // Only enabled, unselected icons get the surfaceOverlay background with the layered
            // resource image.
            decoration = if (enabled) {
                BoxDecoration(color = Palette.surfaceOverlay, image = ImageLayer(resourceImage(2131231349)))
            } else {
                BoxDecoration()
            }
            iconRes = 2131231348
        }
        val icon = tintedResourceImage(iconRes, ImageOptions(tint = tint))
        val size = FixedLayeredStyle(Dimension(24))
        val children = listOf(ImageElement(icon, size = size, decoration = decoration, placeholder = null))
        // The single icon of size 24 is centred in a container sized with wrapContent.
        return ContainerLayout(children, alignment = ContentAlignment.CENTER, size = LayeredStyle.wrapContent)
    }
}
