package app.widgets.list

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widgets.Widget
import app.widgets.action.WidgetAction
import app.widgets.padding.WidgetPadding

// For app/orders/OrdersScreenKt.kt: a scrolling list of widgets.
data class LazyItem(val widget: Widget)

data class LazyListWidget(val items: List<LazyItem>, val padding: WidgetPadding = WidgetPadding()) : Widget {
    @Composable
    override fun Content(modifier: Modifier, onAction: (Widget, WidgetAction) -> Unit) {
        LazyColumn(modifier, contentPadding = padding.values) {
            items(items) { it.widget.Content(Modifier, onAction) }
        }
    }
}
