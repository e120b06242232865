package app.widgets.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.widgets.Widget
import app.widgets.action.WidgetAction
import app.widgets.padding.WidgetPadding
import app.widgets.padding.padding
import app.widgets.size.WidgetSize
import app.widgets.size.size
import app.widgets.style.WidgetBackground
import app.widgets.style.background

// For app/orders/OrdersScreenKt.kt: an image of the app's drawables.
data class WidgetImage(val drawableId: Int)

fun drawableImage(drawableId: Int) = WidgetImage(drawableId)

data class ImageWidget(
    val image: WidgetImage,
    val size: WidgetSize = WidgetSize.Wrap,
    val background: WidgetBackground? = null,
    val padding: WidgetPadding = WidgetPadding(),
) : Widget {
    @Composable
    override fun Content(modifier: Modifier, onAction: (Widget, WidgetAction) -> Unit) {
        Image(painterResource(image.drawableId), null, modifier.size(size).background(background).padding(padding))
    }
}
