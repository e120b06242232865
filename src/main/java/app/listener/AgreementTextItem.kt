/*
 * Wraps a text configuration as a Listener; toString prints it under the shorter label
 * AgreementText.
 */
package app.listener

import app.text2.TextUiConfig

data class AgreementTextItem(
    val text: TextUiConfig
): Listener {
    override fun toString(): String = "AgreementText(text=$text)"
}
