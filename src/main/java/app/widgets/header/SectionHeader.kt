package app.widgets.header

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.search.ConfigurableSearchComponent
import app.widgets.Widget
import app.widgets.padding.WidgetPadding
import app.widgets.text.TextAlignment

// For app/orders/OrdersScreenKt.kt: the title of a section of a list, [top] and [bottom] dp clear.
fun sectionHeader(top: Int, bottom: Int, text: String): Widget = ConfigurableSearchComponent(
    text = text,
    alignment = TextAlignment.Start,
    style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    maxLines = 1,
    padding = WidgetPadding(top = top, bottom = bottom),
)
