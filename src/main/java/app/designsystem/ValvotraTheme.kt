/*
 * Supplies the app's color palette to Compose through a static composition local. ThemeContent
 * passes the chosen scheme to ProvideColorScheme, which maps it to a palette and provides it to
 * the content subtree. The ripple and dimension helpers read whatever the nearest provider set, so
 * they give themed results only when called inside that content.
 */
package app.designsystem

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object ValvotraTheme {
    /**
     * With no provider above the caller, reads fall back to lightColors. The lambda runs at read
     * time, so lightColors, declared below, is already set by then. Being static, a changed value
     * recomposes the whole provided subtree rather than only the readers.
     */
    val LocalValvotraColors: ProvidableCompositionLocal<ColorsPalette> =
        staticCompositionLocalOf { lightColors }

    val lightColors: ColorsPalette =
        ColorsPalette(
            ColorConstants.primaryFirst,
            ColorConstants.primarySecond,
            ColorConstants.primaryThird,
            ColorConstants.primaryFourth,
            ColorConstants.primaryFifth,
            ColorConstants.secondaryElementsBg,
            ColorConstants.secondarySkeleton,
            ColorConstants.secondaryCardStroke,
            ColorConstants.secondaryOptionalColor,
            ColorConstants.secondaryTabIconDefault,
            ColorConstants.secondaryBodyText,
            ColorConstants.secondaryAccentIcons,
            ColorConstants.secondaryError,
            ColorConstants.secondarySurface,
            ColorConstants.scrim,
        )

    val darkColors: ColorsPalette =
        ColorsPalette(
            ColorConstants.primaryFirst,
            ColorConstants.primarySecond,
            ColorConstants.primaryThird,
            ColorConstants.primaryFourth,
            ColorConstants.primaryFifth,
            ColorConstants.secondaryElementsBg,
            ColorConstants.secondarySkeleton,
            ColorConstants.secondaryCardStroke,
            ColorConstants.secondaryOptionalColor,
            ColorConstants.secondaryTabIconDefault,
            ColorConstants.secondaryBodyText,
            ColorConstants.secondaryAccentIcons,
            ColorConstants.secondaryError,
            ColorConstants.secondarySurface,
            ColorConstants.scrim,
        )

    /**
     * Only colors are provided here, and with no argument the light scheme is used.
     */
    @Composable
    fun ThemeContent(
        colorsScheme: ColorsScheme = LightColorsScheme,
        content: @Composable () -> Unit,
    ) {
        ProvideColorScheme(colorsScheme) { content() }
    }

    @Composable
    fun ProvideColorScheme(
        colorsScheme: ColorsScheme,
        content: @Composable () -> Unit,
    ) {
        // The when has no else branch, so a new ColorsScheme case won't compile until it is mapped
        // here.
        val colors =
            when (colorsScheme) {
                LightColorsScheme -> lightColors
                DarkColorsScheme -> darkColors
            }
        CompositionLocalProvider(LocalValvotraColors provides colors, content = content)
    }

    // Without an explicit color the ripple uses the theme's accent icon color.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun rippleConfiguration(
        color: Color? = null,
        pressedAlpha: Float? = null,
    ): RippleConfiguration {
        // Reading current here ties the default ripple color to the palette provided above the
        // call site.
        val rippleColor = color ?: Color(LocalValvotraColors.current.secondaryAccentIcons.toULong())
        // A null pressedAlpha means 0.1, so omitting it gives the same alpha in all four states.
        val alpha = if (pressedAlpha != null) pressedAlpha else 0.1f
        // RippleAlpha takes dragged, focused, hovered and pressed alphas in that order, and only
        // the pressed one can be set: pressedAlpha = 0.3f gives 0.1, 0.1, 0.1, 0.3.
        return RippleConfiguration(
            rippleColor,
            RippleAlpha(0.1f, 0.1f, 0.1f, alpha)
        )
    }

    @Composable
    fun getCurrentDimens(): DesignSystem {
        // Reads LocalValvotraDimens, so it reflects whatever dimens the nearest provider supplies.
        return LocalValvotraDimens.current
    }

    // getCurrentDimens for compiled Compose bodies that hold the composer themselves.
    @OptIn(InternalComposeApi::class)
    fun currentDimens(composer: Composer): DesignSystem = composer.consume(LocalValvotraDimens)
}
