/*
 * Holds the text, colors, visibility, enabled state and optional click action for one button.
 */
package app.text2

import androidx.compose.ui.graphics.Color

data class ButtonUiConfig(
    val key: String = "",
    val text: String,
    val textColor: Color,
    val backgroundColor: Color,
    val isVisible: Boolean = true,
    val isEnabled: Boolean = true,
    val onClick: (() -> Unit)? = null,
)
