/*
 * A result-screen body item that holds one text configuration.
 */
package app.resultscreen

import app.text2.TextUiConfig

data class AnotherText(
    val text: TextUiConfig
) : AppConfig
