package app.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** For app/login/AuthScreenKt: the spaces above the sign-in screen's sections. */
object AppTheme {
    val current = AppThemeValues(AppSpacing(titleTop = 32.dp, fieldTop = 24.dp, buttonTop = 16.dp, optionsTop = 24.dp, bottomInset = 16.dp))
}

data class AppThemeValues(val spacing: AppSpacing)

data class AppSpacing(val titleTop: Dp, val fieldTop: Dp, val buttonTop: Dp, val optionsTop: Dp, val bottomInset: Dp)
