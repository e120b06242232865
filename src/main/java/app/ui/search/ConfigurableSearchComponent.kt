package app.ui.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.widgets.Widget
import app.widgets.action.WidgetAction
import app.widgets.padding.WidgetPadding
import app.widgets.padding.padding
import app.widgets.text.TextAlignment

// Gap filled for app/orders/OrdersScreenKt.kt: the widget kit's text, in [style], at most [maxLines] lines.
data class ConfigurableSearchComponent(
    val text: String,
    val alignment: TextAlignment = TextAlignment.Start,
    val style: TextStyle = TextStyle.Default,
    val maxLines: Int = Int.MAX_VALUE,
    val padding: WidgetPadding = WidgetPadding(),
) : Widget {
    @Composable
    override fun Content(modifier: Modifier, onAction: (Widget, WidgetAction) -> Unit) {
        Text(text, modifier.fillMaxWidth().padding(padding), style = style, textAlign = alignment.align, maxLines = maxLines)
    }
}
