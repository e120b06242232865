/*
 * Pairs a button configuration with its click action and an optional navigation action; toString
 * prints them under the label FirstButton.
 */
package app.listener

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class FirstButtonItem(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?
) {
    override fun toString(): String =
        "FirstButton(button=$button, action=$action, isLoadingGenerator=$isLoadingGenerator)"
}
