/*
 * Defines the click-callback type for annotated text and three builders that return composable
 * lambdas instead of composing directly, so callers can pass the result as slot content. One
 * builder wraps a possibly null handler. One wraps content in Material and app-specific theme
 * locals. One builds a top app bar that turns a navigation-icon click into a back-navigation
 * event.
 */
package app.dispatch2

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.AnnotatedString
import app.clickstream.ActionEvent
import app.clickstream.EventExtras
import app.clickstream.UiEvent
import app.navigation.NavigationCommand
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.LocalThemeValues
import app.theme.ThemeValues
import app.theme.rippleConfiguration
import app.topappbar.NavigationIconClick
import app.topappbar.TopAppBarComponent
import app.topappbar.TopAppBarConfig
import app.topappbar.TopAppBarTitle
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.LocalRippleConfiguration

/**
 * The callback receives the annotated text and an Int, which clickableTextHandler names offset.
 */
typealias SwitchLambda = (AnnotatedString, Int) -> Unit

/**
 * Always returns a non-null lambda; when onClick is null, invoking it does nothing, so callers
 * need no null check.
 */
internal fun clickableTextHandler(onClick: SwitchLambda?): SwitchLambda = { str, offset ->
    onClick?.invoke(str, offset)
}

/**
 * The ColorScheme gets the same value in all 36 positional arguments. The nesting order matters:
 * MaterialTheme, then the app locals, then the text style.
 */
internal fun themedContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    // Every slot of the Material color scheme gets the same color.
    val schemeColor = Color.d
    MaterialTheme(
        colorScheme = ColorScheme(
            schemeColor, schemeColor, schemeColor, schemeColor, schemeColor, schemeColor,
            schemeColor, schemeColor, schemeColor, schemeColor, schemeColor, schemeColor,
            schemeColor, schemeColor, schemeColor, schemeColor, schemeColor, schemeColor,
            schemeColor, schemeColor, schemeColor, schemeColor, schemeColor, schemeColor,
            schemeColor, schemeColor, schemeColor, schemeColor, schemeColor, schemeColor,
            schemeColor, schemeColor, schemeColor, schemeColor, schemeColor, schemeColor
        )
    ) {
        // The arguments of this call are evaluated outside the provider. So LocalAppColors for the
        // selection colors comes from whatever encloses the returned lambda, because this wrapper
        // never provides it.
        CompositionLocalProvider(
            LocalAppTypography provides AppTypography(),
            LocalRippleConfiguration provides rippleConfiguration(null),
            LocalThemeValues provides ThemeValues(),
            LocalTextSelectionColors provides TextSelectionColors(
                LocalAppColors.current.textPrimary,
                LocalAppColors.current.selectionBackground
            )
        ) {
            // This is read inside the provider, so LocalAppTypography resolves to the fresh
            // AppTypography() supplied above. Its body style, recolored to textPrimary, becomes
            // the default text style for content.
            ProvideTextStyle(
                value = LocalAppTypography.current.body.copy(color = LocalAppColors.current.textPrimary),
                content = content
            )
        }
    }
}

/**
 * The bar gets a default title. Every event other than an ActionEvent carrying NavigationIconClick
 * is dropped, and incoming extras are ignored.
 */
internal fun backNavigationBar(onEvent: (UiEvent, EventExtras?) -> Unit): @Composable () -> Unit = {
    TopAppBarComponent(
        config = TopAppBarConfig(TopAppBarTitle()),
        onEvent = { uiEvent, _ ->
            // A click on the navigation icon is forwarded as a back command.
            if (uiEvent is ActionEvent && uiEvent.action is NavigationIconClick) {
                // The back command is sent with null extras.
                onEvent(ActionEvent(NavigationCommand.BACK), null)
            }
        }
    )
}
