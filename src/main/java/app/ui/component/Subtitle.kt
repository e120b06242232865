/*
 * Content item holding the subtitle's text configuration.
 */
package app.ui.component

import app.text2.TextUiConfig

data class Subtitle(val text: TextUiConfig) : Content
