package utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** For the order details' navigation button (`NavigationButton`): a text colour as a view's colour int. */
fun Color.toColorInt(): Int = toArgb()
