/*
 * A screen list item that carries the text config for a subtitle row.
 */
package app.selvirex

import app.text2.TextUiConfig

internal data class Subtitle(val text: TextUiConfig) : ScreenListItem()
