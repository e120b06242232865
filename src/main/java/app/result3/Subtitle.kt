/*
 * Holds one resolved text config as the subtitle item of a result screen.
 */
package app.result3

import app.text2.TextUiConfig

data class Subtitle(
    val text: TextUiConfig
) : ResultItem
