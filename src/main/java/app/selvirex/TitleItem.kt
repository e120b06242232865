/*
 * A screen list item that carries the text config for a title row.
 */
package app.selvirex

import app.text2.TextUiConfig

internal data class Title(val text: TextUiConfig) : ScreenListItem()
