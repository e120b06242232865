package theme

import androidx.compose.runtime.Composable
import app.designsystem.ValvotraTheme

/** Gap filled for the settings' screens (`SettingsFragment`, `DeleteAccountFragment`): the app's theme around [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    ValvotraTheme.ThemeContent(content = content)
}
