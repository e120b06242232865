package app.ui.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.text2.ButtonUiConfig

/** For app/rating/ReviewScreenComposables.kt: a config's button, in its colours, shown when visible. */
@Composable
fun ConfigButton(config: ButtonUiConfig, modifier: Modifier = Modifier, onClick: () -> Unit) {
    if (!config.isVisible) return
    val colors = ButtonDefaults.buttonColors(containerColor = config.backgroundColor, contentColor = config.textColor)
    Button(onClick, modifier.fillMaxWidth(), enabled = config.isEnabled, colors = colors) { Text(config.text) }
}
