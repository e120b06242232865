/*
 * Content item holding the title's text configuration.
 */
package app.ui.component

import app.text2.TextUiConfig

data class Title(val text: TextUiConfig) : Content
