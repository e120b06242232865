/*
 * A result-screen subtitle body item wrapping one text configuration.
 */
package app.resultscreen

import app.text2.TextUiConfig

data class Subtitle(
    val text: TextUiConfig
) : AppConfig
