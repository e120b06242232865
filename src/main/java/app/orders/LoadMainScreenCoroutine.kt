/*
 * Fetches the main-screen banner, turning any thrown exception into a failed Result instead of
 * letting it propagate.
 */
package app.orders

import com.valvotra.bnpl.data.local.entity.Banner as BannerUi

internal suspend fun OrdersViewModel.`loadMainScreen`(): Result<BannerUi?> {
    val mainScreen = runCatching { appSettings.fetchBannerForScreen("main_screen") }
    return mainScreen
}
