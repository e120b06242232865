package app.widgets.text

import androidx.compose.ui.text.style.TextAlign

// For app/orders/OrdersScreenKt.kt: how a text widget aligns its lines.
enum class TextAlignment(val align: TextAlign) {
    Start(TextAlign.Start),
    Center(TextAlign.Center),
    End(TextAlign.End),
}
