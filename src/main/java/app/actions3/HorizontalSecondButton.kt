/*
 * Pairs a horizontal second button's config with its click action and an optional
 * BannerNavigationAction.
 */
package app.actions3

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class HorizontalSecondButton(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?,
)
