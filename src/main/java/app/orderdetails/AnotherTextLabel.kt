/*
 * A PaymentButtonState variant wrapping one TextUiConfig, printed with the label "AnotherText".
 */
package app.orderdetails

import app.text2.TextUiConfig

data class AnotherTextLabel(
    val text: TextUiConfig,
) : PaymentButtonState() {
    override fun toString(): String = "AnotherText(text=$text)"
}
