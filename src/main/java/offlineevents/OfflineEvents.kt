package offlineevents

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** Gap filled for the QR screen's `OfflineFragment` and `OfflineScreen`: what the screen tells its view model. */
sealed interface OfflineEvent

object ScreenPaused : OfflineEvent

object ScreenResumed : OfflineEvent

/** The QR code asked again after it failed to load. */
object RetryClicked : OfflineEvent

class AnalyticsEventSent(val event: AnalyticsEvent) : OfflineEvent
