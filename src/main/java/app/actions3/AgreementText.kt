/*
 * Wraps a TextUiConfig for agreement text and marks it as a ConfigLoader.
 */
package app.actions3

import app.text2.TextUiConfig

data class AgreementText(
    val text: TextUiConfig,
) : ConfigLoader
