package app.ui.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import app.style.ComponentShapes
import app.ui.text.TextStyleHolder
import app.widgets.Widget
import app.widgets.action.WidgetAction
import app.widgets.padding.WidgetPadding
import app.widgets.padding.padding
import app.widgets.text.TextAlignment

// For app/orders/OrdersScreenKt.kt: the widget kit's text, in [style], at most [maxLines] lines.
data class ConfigurableSearchComponent(
    val text: String,
    val alignment: TextAlignment = TextAlignment.Start,
    val style: TextStyle = TextStyle.Default,
    val maxLines: Int = Int.MAX_VALUE,
    val padding: WidgetPadding = WidgetPadding(),
) : Widget {
    // The form the sign-in screen (app/login/AuthScreenKt) builds a text in: its alignment, style and colour.
    constructor(
        text: String,
        labelStyleConfig: SearchMode = SearchMode.START,
        textStyleConfig: TextStyleHolder,
        color: Color,
        maxLines: Int = Int.MAX_VALUE,
        iconShapes: ComponentShapes? = null,
    ) : this(text, labelStyleConfig.alignment, textStyleConfig.style.copy(color = color), maxLines)

    @Composable
    override fun Content(modifier: Modifier, onAction: (Widget, WidgetAction) -> Unit) {
        Text(text, modifier.fillMaxWidth().padding(padding), style = style, textAlign = alignment.align, maxLines = maxLines)
    }
}
