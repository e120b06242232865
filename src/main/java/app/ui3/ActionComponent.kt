/*
 * Draws an empty Compose box for a component. The spacing value, resolved by resolveDimension,
 * goes to c on the given modifier. The box is then filled with the default background colour in
 * the default shape and given the component's action handling. It has zero padding, no tags,
 * default content options and a null id.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.colors.Color2
import app.components.ComponentStyle
import app.components.ComposeComponent
import app.content.ContentOptions
import app.crypto.defaultBackground
import app.dimens.resolveDimension
import app.interactions.componentActions
import app.shapes.DefaultBackgroundShape
import app.spacing.Padding
import app.style.ComponentShapes
import app.style.ShapeDefaults
import app.theme.toComposeColor

class ActionComponent(val spacing: Int) : ComposeComponent {
    val style: Color2 = Color2.defaultBackground()
    override val layout: ComponentShapes = ShapeDefaults.Default
    override val padding: Padding = Padding(0, 0, 0, 0)
    override val state = ContentOptions()
    override val tags: Set<Nothing> = emptySet()

    @Composable
    override fun Render(
        modifier: Modifier,
        style: ComponentStyle,
        action: (String, String?) -> Unit
    ) {
        Box(
            modifier = modifier
                .c(resolveDimension(spacing))
                .background(this.style.toComposeColor(), DefaultBackgroundShape)
                .componentActions(this, style, action)
                .testTag("")
        )
    }

    override val id: String?
        get() = null
}
