package app.ui.text

import androidx.compose.ui.graphics.Color
import app.ui.layout.Padding
import app.ui.typography.TypographySpec

/** For the payment-method sheet: a list item drawn as [text] in [style] and [color]. */
class TextItem(val text: String, val style: TypographySpec, val color: Color, val maxLines: Int, val padding: Padding)
