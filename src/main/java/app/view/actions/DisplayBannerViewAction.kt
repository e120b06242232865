package app.view.actions

import app.banner.BannerScreen

/**
 * UI-интент показа баннера.
 */
data class DisplayBannerViewAction(
    val screen: BannerScreen
) : OrderInfoEvent
