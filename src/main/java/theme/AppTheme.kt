package theme

import androidx.compose.runtime.Composable
import app.designsystem.ValvotraTheme

/**
 * Gap filled for the product card's screens (`ProductCardFragment`, `ProductCardV2Fragment`, `LandingFragment`):
 * their content in the app's design system theme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = ValvotraTheme.ThemeContent(content = content)
