/*
 * Pairs a button configuration with its click action and an optional navigation action for the
 * first horizontal button; toString uses the label HorizontalFirstButton.
 */
package app.listener

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class HorizontalFirstButtonItem(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?,
) {
    override fun toString(): String =
        "HorizontalFirstButton(button=$button, action=$action, isLoadingGenerator=$isLoadingGenerator)"
}
