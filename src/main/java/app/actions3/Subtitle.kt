/*
 * Wraps a TextUiConfig for the subtitle and marks it as a ConfigLoader.
 */
package app.actions3

import app.text2.TextUiConfig

data class Subtitle(
    val text: TextUiConfig,
) : ConfigLoader
