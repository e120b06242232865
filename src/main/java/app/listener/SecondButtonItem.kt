/*
 * Pairs a button configuration with its click action and an optional navigation action for the
 * second button; toString prints them under the label SecondButton.
 */
package app.listener

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class SecondButtonItem(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?,
) {
    override fun toString(): String =
        "SecondButton(button=$button, action=$action, isLoadingGenerator=$isLoadingGenerator)"
}
