/*
 * Carries a button configuration, its click action and a nullable navigation action, with fields
 * matching HorizontalFirstButton.
 */
package app.ui.promo

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class HorizontalSecondButton(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?
)
