/*
 * Pairs a button configuration with its click action and a nullable navigation action, just like
 * FirstButton.
 */
package app.ui.promo

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class SecondButton(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?
)
