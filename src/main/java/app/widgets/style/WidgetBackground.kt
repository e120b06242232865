package app.widgets.style

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.widgets.shape.CornerRadius

// For app/orders/OrdersScreenKt.kt: a widget's background.
data class WidgetBackground(val color: Color, val cornerRadius: CornerRadius = CornerRadius(0, 0, 0, 0))

fun Modifier.background(background: WidgetBackground?): Modifier =
    if (background == null) this else background(background.color, background.cornerRadius.shape)
