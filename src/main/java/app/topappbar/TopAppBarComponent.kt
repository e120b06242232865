/*
 * Defines the top app bar as a card section: a full-width strip 56 high, with no padding and no
 * handled actions, whose contents come from a TopAppBarConfig. Rendering goes to the
 * TopAppBarContentLambda extension, which reads config, theme, isSticky, style and padding from
 * this instance to build the bar.
 */
package app.topappbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import app.topappbar.TopAppBarConfig
import colors.AppColors
import component.ComposableCardSection
import component.SectionScope
import app.style.ComponentShapes
import layout.FillMax
import layout.Fixed
import palette.surface
import spacing.Padding
import theme.ContentOptions

class TopAppBarComponent(
    val config: TopAppBarConfig,
    override val theme: ContentOptions = ContentOptions(AppColors.surface),
    val isSticky: Boolean = true,
) : ComposableCardSection {
    override val style = ComponentShapes(FillMax, Fixed(56))
    override val id: String? = null
    override val padding = Padding(0, 0, 0, 0)
    override val supportedActions: Set<String> = emptySet()

    @Composable
    override fun Render(modifier: Modifier, scope: SectionScope, action: (String, Map<String, Any?>?) -> Unit) {
        CompositionLocalProvider(staticCompositionLocalOf<Any?> { null } provides null) {
            TopAppBarContentLambda(modifier, scope, action)
        }
    }
}
