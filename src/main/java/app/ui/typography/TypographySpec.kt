package app.ui.typography

import androidx.compose.ui.text.TextStyle

/** For the payment-method sheet: the text style of a list item. */
class TypographySpec(val textStyle: TextStyle)
