package app.designsystem.color

import androidx.compose.ui.graphics.Color
import app.designsystem.ColorConstants

// For app/orders/OrdersScreenKt.kt: the background of secondary elements (the empty list's icon), the
// palette's secondaryElementsBg.
fun secondaryBackgroundColor(): Color = Color(ColorConstants.secondaryElementsBg.toULong())
