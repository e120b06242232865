/*
 * Describes a choice item whose title and subtitle are drawn with gradients. The data class holds
 * the text, flags and style variant, and Content turns them into per-state text styles, surface
 * styles and padding, then hands everything to ChoiceItemView to draw. highlighted picks accent
 * over plain gradients, and variant sets both the text style and the horizontal padding.
 */
package ui.gradient

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.choice.ChoiceItem
import app.choice.icon.RedirectType
import app.choice.item.ChoiceItemView
import app.choice.padding.BrandBannerType
import app.choice.state.ChoiceState
import app.choice.style.ChoiceStyles
import app.choice.surface.AppState
import app.choice.surface.SurfaceStyle
import app.choice.surface.SurfaceStyles
import app.choice.text.ChoiceTextStyles
import app.designsystem.gradient.Gradients
import io.sentry.config.defaultChoicePadding
import io.sentry.config.defaultChoiceTypography

data class GradientText(
    val title: String,
    val subtitle: String?,
    val highlighted: Boolean = true,
    val tint: LocationReceiver = LocationReceiver.Default,
    val variant: AppEnvironmentBuilder = AppEnvironmentBuilder.Medium,
    override val icon: RedirectType,
    override val tags: Set<BrandWelcomeHintType>,
) : ChoiceItem {

    /**
     * Always null, so items of this type carry no id.
     */
    override val id: String?
        get() = null

    override val typography: AppState
        get() = defaultChoiceTypography()

    override val padding: BrandBannerType
        get() = defaultChoicePadding()

    @Composable
    override fun Content(modifier: Modifier, state: ChoiceState, onClick: () -> Unit) {
        // The accent and plain gradients are each fetched twice, once for the overlay argument and
        // once for the gradient argument of textStyle.
        val accentGradient = Gradients.accent()
        val plainGradient = Gradients.plain()
        val accentOverlay = Gradients.accent()
        val plainOverlay = Gradients.plain()

        // Стили текста для обычного, нажатого и недоступного состояний.
        val defaultText = ChoiceStyles.textStyle(
            subtitle,
            title,
            variant,
            1.0f,
            if (highlighted) accentOverlay else plainOverlay,
            if (highlighted) accentGradient else plainGradient,
        )
        // Same arguments as defaultText except the fourth: 0.94f here, against 1.0f for default
        // and 0.38f for disabled.
        val pressedText = ChoiceStyles.textStyle(
            subtitle,
            title,
            variant,
            0.94f,
            if (highlighted) accentOverlay else plainOverlay,
            if (highlighted) accentGradient else plainGradient,
        )
        val disabledText = ChoiceStyles.textStyle(
            subtitle,
            title,
            variant,
            0.38f,
            if (highlighted) accentOverlay else plainOverlay,
            if (highlighted) accentGradient else plainGradient,
        )
        // The constructor order is default, disabled, pressed, which differs from the order the
        // styles are declared in.
        val textStyles = ChoiceTextStyles(defaultText, disabledText, pressedText)

        val defaultBackground = Gradients.surface()
        val pressedBackground = Gradients.pressedSurface()
        val disabledBackground = Gradients.disabledSurface()
        // All three surfaces share the same content colors from tint and variant, and only the
        // background gradient changes per state.
        val defaultSurface = SurfaceStyle(
            background = defaultBackground,
            contentColors = ChoiceStyles.colors(tint, variant),
        )
        val pressedSurface = SurfaceStyle(
            background = pressedBackground,
            contentColors = ChoiceStyles.colors(tint, variant),
        )
        val disabledSurface = SurfaceStyle(
            background = disabledBackground,
            contentColors = ChoiceStyles.colors(tint, variant),
        )
        // Same order again: default, disabled, pressed.
        val surfaceStyles = SurfaceStyles(defaultSurface, disabledSurface, pressedSurface)

        // Горизонтальный отступ растёт вместе с размером варианта.
        val horizontalPadding = when (variant) {
            AppEnvironmentBuilder.Large -> 20
            AppEnvironmentBuilder.Medium -> 16
            AppEnvironmentBuilder.Small -> 12
            AppEnvironmentBuilder.ExtraSmall -> 8
        }
        // Example: Medium gives 16 in the first and third slots and 4 in the second and fourth.
        val contentPadding = BrandBannerType(horizontalPadding, 4, horizontalPadding, 4)

        ChoiceItemView(
            textStyles,
            highlighted,
            surfaceStyles,
            contentPadding,
            icon,
            tags,
        ).Content(modifier, state, onClick)
    }
}
