/*
 * Wraps an image configuration as an AppState; toString prints it under the shorter label Banner.
 */
package app.listener

import app.text2.ImageUiConfig

data class BannerItem(
    val image: ImageUiConfig
) : AppState {
    override fun toString(): String = "Banner(image=$image)"
}
