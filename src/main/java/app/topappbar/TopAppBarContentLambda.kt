/*
 * Builds and renders the top app bar from the component's config. Up to three layers go into a
 * centred row: the nav icon button at the start, a column with the title and optional subtitle in
 * the middle, and the action sections at the end. That row is drawn with the component's shape,
 * theme colours and padding. The caller's modifier gains a background, optional sticky behaviour
 * and a tap detector, while the scope and action callback pass straight through.
 */
package app.topappbar

import actions.ActionTrigger
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import app.topappbar.TopAppBarComponent
import button.IconButtonSection
import buttonstate.ButtonStateStyle
import colors.AppColors
import component.SectionScope
import container.BackgroundView
import container.ColumnArrangement
import container.RowArrangement
import container.SectionAlignment
import icons.highlighted
import layout.CenterPlacement
import layout.EndPlacement
import layout.FixedDp
import app.style.GlowStyle
import app.style.LayeredStyle
import layout.SectionStyle
import layout.StartPlacement
import layout.WrapContent
import modifiers.sticky
import palette.textPrimary
import palette.textSecondary
import resolver.resolve
import buttonstyle.ButtonStyle
import text.ItemConfig
import text.TextAlignment
import typography.DiscountResolver

@Composable
fun TopAppBarComponent.TopAppBarContentLambda(
    modifier: Modifier,
    scope: SectionScope,
    action: (actionView: String, params: Map<String, Any?>?) -> Unit,
) {
    // The modifier chain paints the theme background as a rectangle behind the bar and adds sticky
    // behaviour only when isSticky is set. It also installs a tap detector whose handler does
    // nothing with the tap.
    BackgroundView(
        layers = buildList {
            (config.navButtonItem as? ButtonItem)?.let {
                IconButtonSection(
                    style = ButtonStateStyle(
                        containerColor = it.highlighted(ButtonStyle.DEFAULT),
                        disabledContainerColor = it.highlighted(ButtonStyle.DISABLED),
                        pressedContainerColor = it.highlighted(ButtonStyle.HIGHLIGHTED),
                    ),
                    shape = LayeredStyle(
                        StartPlacement(4f, FixedDp(44f)),
                        GlowStyle(0f, 0f, FixedDp(44f)),
                    ),
                    layoutOptions = setOf(ActionTrigger(NavButtonAction)),
                )
            }?.let { add(it) }
            // A null or blank title drops the whole centre column, so a subtitle is never shown on
            // its own.
            config.centerTextItem.let { item ->
                if (!item.title.isNullOrBlank()) {
                    // Same inset on both sides keeps the title centred clear of the side sections
                    val inset = if (config.actions.isNotEmpty()) config.actions.size * 44f + 12 else 12 + 44f
                    // With two actions the inset is 2 × 44 + 12 = 100 on each side. With no
                    // actions it is 12 + 44 = 56, which leaves room for the 44-wide nav button
                    // plus a margin.
                    BackgroundView(
                        layers = buildList {
                            add(
                                ItemConfig(
                                    item.title,
                                    TextAlignment.Center,
                                    DiscountResolver.titleStyle(),
                                    AppColors.textPrimary,
                                    1,
                                    SectionStyle.Default,
                                )
                            )
                            // The subtitle becomes a second row under the title, with no spacing
                            // between them, and is added only when it is not blank.
                            if (!item.subtitle.isNullOrBlank()) {
                                add(
                                    ItemConfig(
                                        item.subtitle,
                                        TextAlignment.Center,
                                        DiscountResolver.subtitleStyle(),
                                        AppColors.textSecondary,
                                        1,
                                        SectionStyle.Default,
                                    )
                                )
                            }
                        },
                        arrangement = ColumnArrangement(0),
                        shape = LayeredStyle(
                            CenterPlacement(inset, inset),
                            GlowStyle(0f, 0f, WrapContent),
                        ),
                    )
                } else null
            }?.let { add(it) }
            // Actions are placed in a row, wrapped to their content and anchored 4 from the end
            // edge. With no actions, the end slot is left out.
            if (config.actions.isNotEmpty()) {
                add(
                    BackgroundView(
                        layers = config.actions,
                        arrangement = RowArrangement(0),
                        shape = LayeredStyle(
                            EndPlacement(4f, WrapContent),
                            GlowStyle(0f, 0f, WrapContent),
                        ),
                    )
                )
            }
        },
        arrangement = RowArrangement(0),
        alignment = SectionAlignment.Center,
        shape = style,
        colors = theme,
        padding = padding,
    ).Render(
        modifier
            .background(theme.background.resolve(), RectangleShape)
            .then(if (isSticky) Modifier.sticky() else Modifier)
            .pointerInput(Unit) { detectTapGestures { _ -> } },
        scope,
        action,
    )
}
