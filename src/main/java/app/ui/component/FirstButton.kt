/*
 * Pairs a button config with its click action and an optional navigation action.
 */
package app.ui.component

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class FirstButton(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?,
)
