/*
 * Describes a centered card with an icon, a title, a description and one button, and turns itself
 * into nested column components when rendered. Two constructors pick the look: the one taking an
 * icon and actions uses default colors and a plain button. The other fixes a warning icon, no
 * actions, warning colors and a styled call-to-action button. render builds an outer column
 * holding a centered content column and a start-aligned button column, then hands the modifier,
 * source and action callback straight to that column's render. When the action set is empty, the
 * button falls back to a single default payload.
 */
package app.widget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlin.Function2
import app.button.ButtonComponent
import app.choice.ChoiceItem
import app.color.AppColors
import app.model.shape.CornerRadii
import app.cta.CallToActionButton
import app.image.ImageComponent
import app.label.ButtonLabel
import app.layout.ColumnComponent
import app.layout.HorizontalAlignment
import app.resource.CancellationUtils
import app.style.ComponentShapes
import app.shape.FixedSize
import app.shape.SizeSpec
import app.source.ContentSource
import app.state.holder.StateHolder
import app.style.Padding
import app.styling.BoxStyle
import app.styling.InteractiveStyle
import app.styling.StyleOptions
import app.text.TextAppearance
import app.theme.iconBackground
import app.theme.pressedButtonBackground
import app.typography.bodyTextAppearance
import app.typography.titleTextAppearance
import app.ui.search.ConfigurableSearchComponent
import app.ui.search.TextAlignment
import app.warning.WarningColors

/**
 * Every field is set once in a constructor. render reads them on each call and builds a new
 * component tree every time.
 */
class ActionWidgetContent : ChoiceItem {
    // 0: default colors with a single button; 1: warning colors with a styled button
    private val variant: Int

    val title: String
    val description: String
    /**
     * Drawable resource id. The warning constructor fixes it, so only the first constructor lets
     * callers choose the icon.
     */
    val iconRes: Int
    val label: String
    /**
     * Padding of the whole card, passed to the outermost column. It defaults to 16 horizontal only
     * in the first constructor.
     */
    override val padding: Padding
    /**
     * Both constructors set this to ComponentShapes.Center, and render uses it as the outer
     * column's arrangement.
     */
    override val shape: ComponentShapes
    /**
     * Actions attached to the button. An empty set makes render substitute a default payload.
     */
    override val actions: Set<Any>

    /**
     * Always null, so this item carries no id of its own.
     */
    override val id: String?
        get() = null

    /**
     * Builds the default-color variant, with the icon and button actions supplied by the caller.
     */
    constructor(
        title: String,
        description: String,
        @DrawableRes iconRes: Int,
        label: String,
        padding: Padding = Padding(horizontal = 16),
        actions: Set<Any>
    ) {
        // Selects the first branch of render.
        variant = 0
        this.title = title
        this.description = description
        this.iconRes = iconRes
        this.label = label
        this.padding = padding
        shape = ComponentShapes.Center
        this.actions = actions
    }

    /**
     * Builds the warning variant. It takes no icon or actions, so its button always ends up with
     * the default payload.
     */
    constructor(
        title: String,
        description: String,
        label: String,
        padding: Padding,
    ) {
        // Any value other than 0 falls into render's else branch, and only 1 is ever set.
        variant = 1
        this.title = title
        this.description = description
        iconRes = R.drawable.ic_warning
        this.label = label
        this.padding = padding
        shape = ComponentShapes.Center
        actions = emptySet()
    }

    /**
     * Delegates to an external call, and no field of this class feeds into its result.
     */
    override fun getStyle(): StyleOptions {
        return io.sentry.config.a_2.p()
    }

    /**
     * Picks the tree by variant, builds it and renders it at once with the caller's modifier,
     * source and action. Both branches share one layout and differ in colors, background and
     * button type.
     */
    @Composable
    override fun render(
        modifier: Modifier,
        source: ContentSource?,
        action: Function2<*, *, *>
    ) {
        when (variant) {
            // The outer column holds the centered content column first and the button column
            // second, arranged by shape and padded by padding.
            0 -> ColumnComponent(
                listOf(
                    ColumnComponent(
                        buildList<ChoiceItem> {
                            // Icon at fixed size 80 inside a rounded background with radius 24 on
                            // every corner, padded 16 on every side.
                            add(
                                ImageComponent(
                                    CancellationUtils.imageResource(iconRes),
                                    size = SizeSpec(FixedSize(80)),
                                    style = BoxStyle(
                                        AppColors.iconBackground,
                                        shape = CornerRadii(24, 24, 24, 24)
                                    ),
                                    padding = Padding(16, 16, 16, 16)
                                )
                            )
                            // maxLines of Int.MAX_VALUE means the title wraps instead of being cut
                            // off. The 12 top padding separates it from the icon.
                            add(
                                ConfigurableSearchComponent(
                                    title,
                                    TextAlignment.Center,
                                    titleTextAppearance(),
                                    maxLines = Int.MAX_VALUE,
                                    padding = Padding(top = 12)
                                )
                            )
                            // The description has the same alignment and line limit as the title
                            // but no extra padding.
                            add(
                                ConfigurableSearchComponent(
                                    description,
                                    TextAlignment.Center,
                                    bodyTextAppearance(),
                                    maxLines = Int.MAX_VALUE
                                )
                            )
                        },
                        alignment = HorizontalAlignment.Center,
                        arrangement = ComponentShapes.Center
                    ),
                    ColumnComponent(
                        buildList<ChoiceItem> {
                            // The single plain button sits in a start-aligned column with 24
                            // bottom padding, below the content column.
                            add(
                                ButtonComponent(
                                    label.toString(),
                                    actions = actions.ifEmpty {
                                        // Example: built with emptySet(), the button gets
                                        // setOf(StateHolder(DefaultButtonPayload)). A non-empty
                                        // set is passed through unchanged.
                                        setOf(StateHolder(DefaultButtonPayload))
                                    }
                                )
                            )
                        },
                        alignment = HorizontalAlignment.Start,
                        padding = Padding(bottom = 24)
                    )
                ),
                arrangement = shape,
                padding = padding
            ).render(
                modifier,
                source,
                action
            )
            else -> ColumnComponent(
                listOf(
                    ColumnComponent(
                        buildList<ChoiceItem> {
                            // Same icon size, radius and padding as the first branch, but on the
                            // warning icon background color.
                            add(
                                ImageComponent(
                                    CancellationUtils.imageResource(iconRes),
                                    size = SizeSpec(FixedSize(80)),
                                    style = BoxStyle(
                                        WarningColors.iconBackground,
                                        shape = CornerRadii(24, 24, 24, 24)
                                    ),
                                    padding = Padding(16, 16, 16, 16)
                                )
                            )
                            // Title and description here also pass WarningColors.text as their
                            // color, which the first branch leaves out.
                            add(
                                ConfigurableSearchComponent(
                                    title,
                                    TextAlignment.Center,
                                    titleTextAppearance(),
                                    color = WarningColors.text,
                                    maxLines = Int.MAX_VALUE,
                                    padding = Padding(top = 12)
                                )
                            )
                            add(
                                ConfigurableSearchComponent(
                                    description,
                                    TextAlignment.Center,
                                    bodyTextAppearance(),
                                    color = WarningColors.text,
                                    maxLines = Int.MAX_VALUE
                                )
                            )
                        },
                        alignment = HorizontalAlignment.Center,
                        arrangement = ComponentShapes.Center
                    ),
                    ColumnComponent(
                        buildList<ChoiceItem> {
                            // This call-to-action button carries its own 16sp medium-weight label
                            // with 18 vertical padding. Its interactive style pairs the warning
                            // button background with the pressed-button background, both with
                            // radius 16.
                            add(
                                CallToActionButton(
                                    ButtonLabel(
                                        ConfigurableSearchComponent(
                                            label.toString(),
                                            TextAlignment.Center,
                                            TextAppearance(
                                                TextStyle(
                                                    fontSize = 16.sp,
                                                    fontWeight = FontWeight.Medium,
                                                    letterSpacing = 0.01.em,
                                                    lineHeight = 24.sp,
                                                    lineHeightStyle = LineHeightStyle(
                                                        alignment = LineHeightStyle.Alignment.Center,
                                                        trim = LineHeightStyle.Trim.None
                                                    )
                                                )
                                            ),
                                            color = WarningColors.text,
                                            padding = Padding(vertical = 18)
                                        )
                                    ),
                                    style = InteractiveStyle(
                                        BoxStyle(
                                            WarningColors.buttonBackground,
                                            shape = CornerRadii(16, 16, 16, 16)
                                        ),
                                        BoxStyle(
                                            AppColors.pressedButtonBackground,
                                            shape = CornerRadii(16, 16, 16, 16)
                                        )
                                    ),
                                    padding = Padding(horizontal = 20),
                                    arrangement = ComponentShapes.Start,
                                    actions = actions.ifEmpty {
                                        // For this variant the fallback is always taken, because
                                        // the warning constructor sets actions to an empty set.
                                        setOf(StateHolder(DefaultButtonPayload))
                                    }
                                )
                            )
                        },
                        alignment = HorizontalAlignment.Start,
                        padding = Padding(bottom = 24)
                    )
                ),
                arrangement = shape,
                background = BoxStyle(WarningColors.background),
                padding = padding
            ).render(
                modifier,
                source,
                action
            )
        }
    }
}
