package app.widgets.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widgets.Widget
import app.widgets.action.WidgetAction

// For app/orders/OrdersScreenKt.kt: draws a widget of the kit.
@Composable
fun Widget.WidgetContent(modifier: Modifier = Modifier, onAction: (Widget, WidgetAction) -> Unit = { _, _ -> }) =
    Content(modifier, onAction)
