package app.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.text2.TextUiConfig

/** For app/rating/ReviewScreenComposables.kt: a config's text in its colour. */
@Composable
fun ConfigText(text: TextUiConfig, modifier: Modifier = Modifier, style: TextStyle) {
    Text(text.text, modifier, color = text.textColor ?: Color.Unspecified, style = style)
}
