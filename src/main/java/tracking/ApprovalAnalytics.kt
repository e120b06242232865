package tracking

import analytics.AnalyticsSink
import analytics2.AuthEventTracker
import app.dimension.AnalyticsEvent2
import app.form.Document
import javax.inject.Inject

/**
 * For app/brinenix/BrineNixViewModel: the approval screen's analytics: its events ([tracker]) and the
 * consent checkboxes' clicks (as the registration reports them, [AuthEventTracker]).
 */
class ApprovalAnalytics @Inject constructor(sink: AnalyticsSink) {

    val tracker = Tracker(sink)

    private val checkboxes = AuthEventTracker(sink)

    fun trackCheckbox(agreement: Document, screen: String) = checkboxes.trackCheckboxApproval(agreement, screen)

    class Tracker(private val sink: AnalyticsSink) {
        fun logEvent(event: AnalyticsEvent2) = sink.track(event)
    }
}
