package app.widgets.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widgets.Widget
import app.widgets.action.WidgetAction

// For app/orders/OrdersScreenKt.kt: a button that hands on its [actions] when tapped.
data class ButtonWidget(val text: String, val actions: Set<WidgetAction> = emptySet()) : Widget {
    @Composable
    override fun Content(modifier: Modifier, onAction: (Widget, WidgetAction) -> Unit) {
        Button(onClick = { actions.forEach { onAction(this, it) } }, modifier.fillMaxWidth()) { Text(text) }
    }
}
