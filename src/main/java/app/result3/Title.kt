/*
 * Holds one resolved text config as the title item of a result screen.
 */
package app.result3

import app.text2.TextUiConfig

data class Title(
    val text: TextUiConfig
) : ResultItem
