package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

// For app/ui/buttons/PrimaryButtonContent.kt and TextButtonContent.kt: the app's text
// element, a Material text in the given style; colour, alignment and line limit as the callers pass.
@Composable
fun AppText(
    text: String,
    style: TextStyle,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(text = text, color = color, style = style, textAlign = textAlign, maxLines = maxLines)
}
