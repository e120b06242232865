/*
 * Content item that wraps a single image configuration.
 */
package app.ui.component

import app.text2.ImageUiConfig

data class Logo(val image: ImageUiConfig) : Content
