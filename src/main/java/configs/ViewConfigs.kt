package configs

import android.widget.TextView
import androidx.core.view.isVisible
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * Gap filled for `ResultFragment`: puts a server's text config on a text view: its text, its colour (a ready
 * colour, else a colour resource) and whether it shows.
 */
fun TextView.setTextConfig(config: TextConfig?) {
    // A missing config (a user notification without a title, NotificationSnackbarView) hides the view.
    isVisible = config?.isVisible == true
    config ?: return
    text = config.getText()
    (config.textColor ?: config.defaultTextColor?.let(context::getColor))?.let(::setTextColor)
}

/** Likewise for a button: its text, text colour, background colour and whether it shows. */
fun TextView.setButtonConfig(config: ButtonConfig?) {
    isVisible = config?.isVisible == true
    config ?: return
    text = config.getText()
    config.resolveTextColor(context)?.let(::setTextColor)
    (config.backgroundColor ?: config.defaultBackgroundColor?.let(context::getColor))?.let(::setBackgroundColor)
}
