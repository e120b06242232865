package theme

import androidx.compose.runtime.Composable
import app.designsystem.ValvotraTheme

/**
 * For the settings' screens (`SettingsFragment`, `DeleteAccountFragment`) and the product card's
 * (`ProductCardFragment`, `ProductCardV2Fragment`, `LandingFragment`): their content in the app's design system theme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ValvotraTheme.ThemeContent(content = content)
