/*
 * Renders an option as a row. A stateful leading part switches between two prebuilt variants of an
 * icon with title and subtitle, and a trailing element follows that is chosen by isCompact. In
 * compact mode the trailing element is a selector whose checked state comes from isSelected and
 * whose backgrounds and foregrounds vary by state; otherwise it is a tinted square icon of size
 * 24. buildActionRow produces each leading variant, and Content wraps everything in an outer
 * ContainerComponent with this item's theme, tags and id.
 */
package app.option.ui

import action.ActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import colors.iconTint
import colors.surfaceDisabled
import colors.surfacePrimary
import colors.surfaceSecondary
import colors.surfaceSelected
import colors.textAccent
import colors.textPrimary
import colors.textSecondary
import component.ChoiceItem
import container.ColumnArrangement
import container.ContainerAlignment
import container.ContainerComponent
import container.RowArrangement
import decoration.BoxDecoration
import decoration.Decoration
import drawables.drawable
import drawables.tintedDrawable
import image.ImageComponent
import imagesource.ImageTint
import insets.Insets
import palette.DayNightColor
import palette.PaletteColor
import palette.ThemedColor
import render.RenderContext
import selector.SelectorComponent
import selector.SelectorStyle
import selectorstate.SelectorStateStyles
import app.model.shape.CornerRadii
import sizing.Fixed
import sizing.Sizing
import sizing.SquareSizing
import state.StateVariants
import stateful.StatefulComponent
import tags.Tag
import text.TextComponent
import textstyles.captionStyle
import textstyles.labelStyle

/**
 * Option selector row: an icon with title and subtitle, built in a normal and a checked variant,
 * followed by a selection indicator or, when [isCompact] is false, a tinted icon.
 *
 * @param items Tags passed to the selection indicator
 * @param tags Container tags
 */
class OptionSelectorComponent(
    val title: String,
    val subtitle: String,
    val isSelected: Boolean,
    val isCompact: Boolean,
    val items: Set<Tag> = emptySet(),
    override val tags: Set<Tag>,
) : ChoiceItem {
    override val theme: Sizing = Sizing.Default

    override val id: String = "optionSelectorComponent"

    override fun decoration(): Decoration = io.sentry.config.a_2.p()

    @Composable
    override fun Content(modifier: Modifier, context: RenderContext?, action: ActionHandler) {
        val children = buildList<ChoiceItem> {
            // The checked variant is built with enabled set to true and the normal variant with
            // false, so that flag selects the checked styling; the container tags also go to the
            // stateful wrapper.
            add(
                StatefulComponent(
                    states = StateVariants(normal = buildActionRow(false), checked = buildActionRow(true)),
                    tags = tags,
                ),
            )

            // isSelected and items only reach the compact selector. The non-compact branch uses
            // neither, and its icon gets the container tags instead.
            val trailing: ChoiceItem = if (isCompact) {
                val cornerRadii = CornerRadii(12, 12, 12, 12)
                val normalBackground = BoxDecoration(background = PaletteColor.surfacePrimary(), cornerRadii = cornerRadii)
                val checkedBackground = BoxDecoration(background = PaletteColor.surfaceSelected(), cornerRadii = cornerRadii)
                val disabledBackground = BoxDecoration(background = PaletteColor.surfaceDisabled(), cornerRadii = cornerRadii)
                // The three decorations are passed positionally as normal, disabled and checked,
                // so this order must match the StateVariants parameters; the foregrounds below
                // depend on the same order.
                val backgrounds = StateVariants(normalBackground, disabledBackground, checkedBackground)

                val normalForeground = BoxDecoration(background = PaletteColor.surfaceSecondary(), cornerRadii = cornerRadii)
                // Unlike the other states, the checked foreground uses fixed day and night colors
                // rather than a palette token.
                val checkedForeground = BoxDecoration(
                    background = ThemedColor(DayNightColor(Color(0xFFC7241F), Color(0xFFFF8D79))),
                    cornerRadii = cornerRadii,
                )
                val disabledForeground = BoxDecoration(background = PaletteColor.surfaceDisabled(), cornerRadii = cornerRadii)
                val foregrounds = StateVariants(normalForeground, disabledForeground, checkedForeground)

                // items, not tags, are attached to the selector, so the indicator carries its own
                // tag set apart from the row.
                SelectorComponent(
                    style = SelectorStyle(SelectorStateStyles(backgrounds, foregrounds)),
                    isChecked = isSelected,
                    tags = items,
                )
            } else {
                ImageComponent(
                    source = tintedDrawable(2131231351, ImageTint(color = PaletteColor.iconTint())),
                    size = SquareSizing(Fixed(24)),
                    tags = tags,
                )
            }
            add(trailing)
        }

        // RowArrangement(0) places the leading part and the trailing element directly side by side
        // inside the 16 and 10 insets.
        ContainerComponent(
            children,
            RowArrangement(0),
            ContainerAlignment.Center,
            theme,
            insets = Insets(16, 10, 16, 10),
            tags = tags,
            id = id,
        ).Content(
            modifier,
            context,
            action,
        )
    }

    override fun margins(): Insets = io.sentry.config.a_2.u()

    /**
     * Builds one leading variant: a square icon of size 40, whose drawable depends on isCompact,
     * next to a column with a one-line title and a one-line subtitle. Text colors change only when
     * enabled and isCompact are both true, giving a textPrimary title and a textAccent subtitle;
     * otherwise the title is textSecondary and the subtitle textPrimary. So with isCompact false
     * the normal and checked variants look the same, and enabled true still gives a secondary
     * title.
     */
    fun buildActionRow(enabled: Boolean): ContainerComponent = ContainerComponent(
        buildList<ChoiceItem> {
            add(
                ImageComponent(
                    source = if (isCompact) drawable(2131231304) else drawable(2131231305),
                    size = SquareSizing(Fixed(40)),
                ),
            )
            add(
                ContainerComponent(
                    buildList<ChoiceItem> {
                        add(
                            TextComponent(
                                title,
                                style = labelStyle(),
                                color = if (enabled && isCompact) PaletteColor.textPrimary() else PaletteColor.textSecondary(),
                                maxLines = 1,
                            ),
                        )
                        add(
                            TextComponent(
                                subtitle,
                                style = captionStyle(),
                                color = if (enabled && isCompact) PaletteColor.textAccent() else PaletteColor.textPrimary(),
                                maxLines = 1,
                            ),
                        )
                    },
                    ColumnArrangement(0),
                ),
            )
        },
        RowArrangement(10),
        ContainerAlignment.Center,
    )
}
