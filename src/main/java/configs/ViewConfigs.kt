package configs

import android.widget.TextView
import androidx.core.view.isVisible
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

/**
 * For `ResultFragment`: puts a server's text config on a text view: its text, its colour (a ready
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

/**
 * Likewise, with the text's links (`URLSpan`s and the config's [TextConfig.links]) handed to [onLink] when tapped
 * (`app/orderdetails/adapter/ConfigViewItem`'s text rows, which set a link movement method).
 */
fun TextView.setTextConfig(config: TextConfig?, onLink: (String) -> Unit) {
    setTextConfig(config)
    val shown = text?.toString() ?: return
    val spannable = android.text.SpannableString(text)
    spannable.getSpans(0, spannable.length, android.text.style.URLSpan::class.java).forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(LinkSpan(span.url, onLink), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    config?.links?.forEach { link ->
        val start = shown.indexOf(link.text)
        if (start >= 0 && link.text.isNotEmpty()) {
            spannable.setSpan(LinkSpan(link.link, onLink), start, start + link.text.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannable
}

private class LinkSpan(val url: String, val onLink: (String) -> Unit) : android.text.style.ClickableSpan() {
    override fun onClick(widget: android.view.View) = onLink(url)
}
