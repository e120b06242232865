package views

import android.view.View
import android.widget.TextView
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * For the order details' price item (`PriceItemView`): shows a server text config in a text view, its
 * text (set at runtime, else its default) and its colour (a colour value, else a colour resource), and hides the view
 * when there is no config or the config is hidden.
 */
fun TextView.applyTextConfig(config: TextConfig?) {
    if (config == null || !config.isVisible) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    text = config.getText()
    (config.textColor ?: config.defaultTextColor?.let(context::getColor))?.let(::setTextColor)
}
