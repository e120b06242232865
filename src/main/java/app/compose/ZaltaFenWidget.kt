/*
 * Describes an auth button choice item whose drawing is delegated to WidgetRenderer, showing
 * AuthButtonContent built from config and resources. The interface properties expose the
 * constructor's colors, flags, shape and spacing unchanged. Render creates a new renderer on each
 * call, always with FILL sizing at full fraction, and passes the modifier, state and start icon
 * through.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.authinfo.AuthButtonContent
import app.authinfo.AuthButtonContentProvider
import app.authinfo.AuthInfoCompanion
import app.authinfo.ImageSize
import app.buttons.ButtonsState
import app.choice.ChoiceItem
import app.options.AppState
import app.options.ContentOptions
import app.spacing.Spacing
import app.style.ComponentShapes
import app.style.ShapeSource
import app.widget.SizeMode
import app.widget.WidgetRenderer

/**
 * As a data class, equality and copy cover all six properties; the internal constructor limits
 * creation to this module.
 */
data class ZaltaFenWidget internal constructor(
    val config: AuthInfoCompanion,
    val resources: ImageSize,
    val colors: ContentOptions = ContentOptions(),
    val spacing: Spacing = Spacing(0, 0, 0, 0),
    val shape: ComponentShapes,
    val flags: Set<ZaltaFenWidgetExperimentalFlag> = emptySet(),
) : ChoiceItem {

    /**
     * Every instance reports a null id, so callers cannot tell instances apart by id.
     */
    override fun getId(): String? = null

    override val options: AppState get() = colors
    override val experimentalFlags: Set<ZaltaFenWidgetExperimentalFlag>? get() = flags
    override val shapeSource: ShapeSource get() = shape
    override val widgetSpacing: Spacing get() = spacing

    @Composable
    override fun Render(
        modifier: Modifier,
        state: ButtonsState,
        startIcon: (@Composable () -> Unit)?,
    ) = WidgetRenderer(
        content = AuthButtonContentProvider(AuthButtonContent(config, resources)),
        style = SizeMode.FILL,
        fraction = 1.0f,
        shape = shape,
        colors = colors,
        flags = flags,
        spacing = spacing,
    ).Render(modifier, state, startIcon)
}
