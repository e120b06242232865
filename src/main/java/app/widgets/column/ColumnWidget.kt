package app.widgets.column

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.widgets.Widget
import app.widgets.action.WidgetAction
import app.widgets.padding.WidgetPadding
import app.widgets.padding.padding
import app.widgets.size.WidgetSize
import app.widgets.size.size
import app.widgets.style.WidgetBackground
import app.widgets.style.background

// For app/orders/OrdersScreenKt.kt and app.ordercards: widgets one under another, [spacing] dp apart;
// a column with [actions] hands them on when it is tapped.
data class ColumnArrangement(val spacing: Int)

enum class ColumnAlignment(val alignment: Alignment.Horizontal) {
    Start(Alignment.Start),
    Center(Alignment.CenterHorizontally),
    End(Alignment.End),
}

data class ColumnWidget(
    val children: List<Widget>,
    val arrangement: ColumnArrangement = ColumnArrangement(0),
    val alignment: ColumnAlignment = ColumnAlignment.Start,
    val size: WidgetSize = WidgetSize.Wrap,
    val padding: WidgetPadding = WidgetPadding(),
    val background: WidgetBackground? = null,
    val actions: Set<WidgetAction> = emptySet(),
) : Widget {
    @Composable
    override fun Content(modifier: Modifier, onAction: (Widget, WidgetAction) -> Unit) {
        val click = if (actions.isEmpty()) Modifier else Modifier.clickable { actions.forEach { onAction(this, it) } }
        Column(
            modifier.size(size).padding(padding).background(background).then(click),
            Arrangement.spacedBy(arrangement.spacing.dp),
            alignment.alignment,
        ) {
            children.forEach { it.Content(Modifier, onAction) }
        }
    }
}
