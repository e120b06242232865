/*
 * Wraps an ImageUiConfig for the logo and marks it as a ConfigLoader.
 */
package app.actions3

import app.text2.ImageUiConfig

data class Logo(
    val image: ImageUiConfig,
) : ConfigLoader
