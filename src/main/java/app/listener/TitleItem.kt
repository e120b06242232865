/*
 * Wraps a text configuration as an AppState; toString prints it under the shorter label Title.
 */
package app.listener

import app.text2.TextUiConfig

data class TitleItem(
    val text: TextUiConfig
) : AppState {
    override fun toString(): String = "Title(text=$text)"
}
