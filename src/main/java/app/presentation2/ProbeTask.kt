package app.presentation2

import analytics.AnalyticsSink
import app.auth.AuthHolder2
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension

/**
 * For `app.profile.edit.ProfileEditViewModel`: the profile screen's analytics. Its events go to the
 * app's [AnalyticsSink] through [tracker]; [authState] is the session whose sign-in the impression reports.
 */
class ProbeTask(sink: AnalyticsSink, val authState: AuthHolder2) {

    val tracker = Tracker { sink.track(it) }

    fun createEvent(screenName: String, action: String, properties: Map<ShopDimension, String>): AnalyticsEvent2 =
        AnalyticsEvent2("Profile", "Profile", screenName, action, properties)

    /** A button of the profile: the screen as the first dimension, the button's name as the second. */
    fun trackButtonClick(buttonName: String) =
        tracker.send(createEvent("Button", "Click", mapOf(ShopDimension.DIM_1 to "Profile", ShopDimension.DIM_2 to buttonName)))

    fun interface Tracker {
        fun send(event: AnalyticsEvent2)
    }
}
