package analytics

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** For `app.videofeed.VideoFeedViewModel`: the video feed's events, sent through the app's [AnalyticsManager]. */
class AnalyticsHolder(private val analytics: AnalyticsManager) {

    /** A video titled [title] started to show. */
    fun trackShowStarted(title: String) {
        analytics.trackEvent(AnalyticsEvent("video_feed_show_started").apply { parameters["title"] = title })
    }

    /** The feed failed to load. */
    fun trackError(throwable: Throwable) {
        analytics.trackEvent(AnalyticsEvent("video_feed_error").apply { parameters["error"] = throwable.toString() })
    }
}
