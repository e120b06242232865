/*
 * Wraps a text configuration as an AppState; toString prints it under the shorter label Subtitle.
 */
package app.listener

import app.text2.TextUiConfig

data class SubtitleItem(
    val text: TextUiConfig
) : AppState {
    override fun toString(): String = "Subtitle(text=$text)"
}
