package app.options

import app.screen2.Marker
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig

/**
 * For [ContentBuilder.addButton] and [ButtonItem]: a content screen's button, its title, its server config
 * and what a tap runs. (The built `app.request.SystemHelper` is another class under this name, the captcha answer.)
 */
class SystemHelper(
    val content: Marker,
    val config: ButtonConfig?,
    val onClick: Function0<*>?,
)
