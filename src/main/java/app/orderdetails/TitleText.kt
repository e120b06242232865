/*
 * A PaymentButtonState variant wrapping one TextUiConfig, printed with the label "Title".
 */
package app.orderdetails

import app.text2.TextUiConfig

data class TitleText(
    val text: TextUiConfig,
) : PaymentButtonState() {
    override fun toString(): String = "Title(text=$text)"
}
