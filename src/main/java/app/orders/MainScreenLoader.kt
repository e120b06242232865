/*
 * Queues the main screen's one-off events at most once per session. Each configured screen is
 * mapped to an event, DateData is always added after them, the session flag is saved, and delivery
 * is then attempted against the given lifecycle.
 */
package app.orders

import androidx.lifecycle.Lifecycle
import app.banner.BannerScreen
import timber.log.Timber

class MainScreenLoader(
    private val viewModel: MainScreenViewModel,
    private val showAll: Boolean,
    private val sourceLifecycle: Lifecycle,
) {
    suspend fun load() {
        val screenId = "main_screen"
        val screenData = viewModel.screenStateStore.getScreenData(screenId)
        // Later opens in the same session return here, so nothing is queued twice.
        if (!screenData.isOpenedFirstTimePerSession) return

        val screenConfigs = viewModel.screenStore.loadScreens(showAll)
        // When loading fails, the mapping is skipped, but DateData is still queued and the flag is
        // still saved below.
        screenConfigs.onSuccess { screens ->
            screens.forEach {
                // The permission and push screens are matched by id before the banner type is checked.
                val event = when {
                    it.title == "juicy_permissions_screens" -> KeyboardEventLog
                    it.title == "push_init_screen" -> ScanTimer
                    // Order matters here: a BannerScreen titled order_promo_screen becomes a
                    // FileEntry, not PollTask, because the banner check comes first.
                    it is BannerScreen ->
                        FileEntry(
                            it.banner,
                        )
                    it.title == "order_promo_screen" -> PollTask
                    it.title == "app_rating_screen" -> InterfaceInfo
                    else -> {
                        // Unmatched titles are logged and dropped. For example, two known screens
                        // and one unknown screen add two events, plus DateData.
                        Timber.w(
                            "Unknown screenId=${it.title}" +
                                ". Cannot display it on fragment with screenId=$screenId",
                        )
                        null
                    }
                }
                event?.let(viewModel.pendingEvents::add)
            }
        }
        viewModel.pendingEvents.add(DateData)

        viewModel.screenStateStore.saveOpenedFirstTimePerSession(screenId)

        // At most one event is sent here, and only while resumed; the rest wait for ON_RESUME in
        // the view model.
        viewModel.drainPendingEvents(sourceLifecycle)
    }
}
