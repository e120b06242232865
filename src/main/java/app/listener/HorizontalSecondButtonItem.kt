/*
 * Pairs a button configuration with its click action and an optional navigation action for the
 * second horizontal button; toString uses the label HorizontalSecondButton.
 */
package app.listener

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class HorizontalSecondButtonItem(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?,
) {
    override fun toString(): String =
        "HorizontalSecondButton(button=$button, action=$action, isLoadingGenerator=$isLoadingGenerator)"
}
