package app.designsystem.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// For app/orders/OrdersScreenKt.kt: the text styles of a screen's title and body.
fun titleTextStyle() = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)

fun bodyTextStyle() = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
