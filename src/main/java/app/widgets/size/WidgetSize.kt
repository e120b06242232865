package app.widgets.size

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// For app/orders/OrdersScreenKt.kt: how much room a widget takes.
sealed interface WidgetSize {
    object FillMax : WidgetSize
    object FillWidth : WidgetSize
    object Wrap : WidgetSize
}

data class Dimension(val dp: Int)

data class FixedSize(val dimension: Dimension) : WidgetSize

fun Modifier.size(size: WidgetSize): Modifier = when (size) {
    WidgetSize.FillMax -> fillMaxSize()
    WidgetSize.FillWidth -> fillMaxWidth()
    WidgetSize.Wrap -> this
    is FixedSize -> size(size.dimension.dp.dp)
}
