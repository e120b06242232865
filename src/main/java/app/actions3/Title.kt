/*
 * Wraps a TextUiConfig for the title and marks it as a ConfigLoader.
 */
package app.actions3

import app.text2.TextUiConfig

data class Title(
    val text: TextUiConfig,
) : ConfigLoader
