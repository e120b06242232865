package app.widgets.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// For app/orders/OrdersScreenKt.kt: the corners of a widget's background, in dp.
data class CornerRadius(val topStart: Int, val topEnd: Int, val bottomEnd: Int, val bottomStart: Int) {
    val shape get() = RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)
}
