/*
 * A PaymentButtonState variant wrapping one TextUiConfig, printed with the label "Subtitle".
 */
package app.orderdetails

import app.text2.TextUiConfig

data class SubtitleText(
    val text: TextUiConfig,
) : PaymentButtonState() {
    override fun toString(): String = "Subtitle(text=$text)"
}
