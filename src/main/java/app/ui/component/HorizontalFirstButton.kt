/*
 * First button of a horizontal pair: config, click action, optional navigation action.
 */
package app.ui.component

import app.text2.ButtonUiConfig
import banner.BannerNavigationAction
import banner.ButtonClickAction

data class HorizontalFirstButton(
    val button: ButtonUiConfig,
    val action: ButtonClickAction,
    val isLoadingGenerator: BannerNavigationAction?,
)
