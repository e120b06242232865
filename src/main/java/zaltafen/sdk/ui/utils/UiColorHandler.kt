/*
 * Decides whether dark theme applies from the color mode in the injected app state: DARK and LIGHT
 * force the result, and AUTO follows the system night setting; one variant serves plain code, the
 * other Compose.
 */
package zaltafen.sdk.ui.utils

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.elk.AppStateSource
import zaltafen.sdk.ui.models.root.UIColorMode

private val context: Context by inject()

private val uiRamStorage: AppStateSource by inject()

// Определяет тёмную тему вне Compose: в режиме AUTO смотрит на ночной режим системы
internal fun isDarkThemeClassic(): Boolean {
    // Masking keeps only the night bits of uiMode before the AUTO comparison.
    val nightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return when (uiRamStorage.getColorModeReadOnly().value) {
        UIColorMode.AUTO -> nightMode == Configuration.UI_MODE_NIGHT_YES
        UIColorMode.DARK -> true
        UIColorMode.LIGHT -> false
    }
}

/**
 * Collecting the mode as state makes callers recompose when the mode changes.
 */
@Composable
internal fun isDarkTheme(): Boolean = when (uiRamStorage.getColorModeReadOnly().collectAsState().value) {
    UIColorMode.AUTO -> isSystemInDarkTheme()
    UIColorMode.DARK -> true
    UIColorMode.LIGHT -> false
}
