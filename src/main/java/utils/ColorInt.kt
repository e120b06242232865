package utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Gap filled for the order details' navigation button (`NavigationButton`): a text colour as a view's colour int. */
fun Color.toColorInt(): Int = toArgb()
