package app.text2

import z1.t_2

/**
 * Key defaults to an empty string, and onClick may be null.
 */
data class ButtonUiConfig(
    val key: String = "",
    val text: String,
    val textColor: t_2,
    val backgroundColor: t_2,
    val isVisible: Boolean = true,
    val isEnabled: Boolean = true,
    val onClick: (() -> Unit)? = null,
)
