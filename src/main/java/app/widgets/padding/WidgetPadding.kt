package app.widgets.padding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// For app/orders/OrdersScreenKt.kt: a widget's padding, in dp.
data class WidgetPadding(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0) {
    constructor(horizontal: Int) : this(start = horizontal, end = horizontal)

    val values get() = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
}

fun Modifier.padding(padding: WidgetPadding) = padding(padding.values)
