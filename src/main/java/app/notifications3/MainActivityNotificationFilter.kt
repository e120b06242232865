package app.notifications3

import app.feature.Feature

open class MainActivityNotificationFilter(
    private val mainActivityUserNotificationsBus: ViewHolderBase
) : Feature<BrandBannerType>(2) {

    /**
     * Banners meant for the main screen go to that bus and stop here; all others continue down the
     * Feature chain.
     */
    override suspend fun handle(e: BrandBannerType) {
        if (e.isDisplayOnMain) mainActivityUserNotificationsBus.handle(e)
        else super.handle(e)
    }

    /** For app/rating/RateAppViewModel.kt (state): the notifications this filter keeps for the main screen. */
    val stateFlow get() = mainActivityUserNotificationsBus.notifications
}
