/*
 * Holds the button config that a popup result screen auto-closes with.
 */
package app.result3

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

data class PopupResultScreenContent(
    val autoCloseButton: ButtonConfig
)
