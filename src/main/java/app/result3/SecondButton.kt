/*
 * Pairs a resolved second button with its button template config as a button item.
 */
package app.result3

import app.text2.ButtonUiConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

data class SecondButton(
    val button: ButtonUiConfig,
    val buttonTemplateConfig: ButtonConfig
) : ButtonItem
