/*
 * Fills a button row with its label as centred text in the given colour and style, limited to a
 * single line.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.text.AppText

@Composable
fun RowScope.TextButtonContent(
    label: String,
    textColor: Color,
    style: TextStyle,
) {
    AppText(
        text = label,
        color = textColor,
        style = style,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
