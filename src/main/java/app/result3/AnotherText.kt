/*
 * Holds one resolved text config as the extra-text item of a result screen.
 */
package app.result3

import app.text2.TextUiConfig

data class AnotherText(
    val text: TextUiConfig
) : ResultItem
