package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widgets.action.WidgetAction

// For app/orders/OrdersScreenKt.kt: the widget kit the orders list is built of (app.widgets.*, in no
// file). A widget draws itself and hands the actions of what the user taps to [onAction].
interface Widget {
    @Composable
    fun Content(modifier: Modifier, onAction: (Widget, WidgetAction) -> Unit)
}
