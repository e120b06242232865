/*
 * Sends sign-in and registration analytics events through one injected sink. It reports
 * registration field errors, each at most once per tracker instance, and consent checkbox clicks,
 * and every event built here has the category "Authorization".
 */
package analytics2

import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import analytics.AnalyticsSink
import app.form.Document

class AuthEventTracker(
    private val eventSender: AnalyticsSink,
) {
    /** The sink the sign-in screens send their events to (app/login/LoginScreenViewModel, LoginEventHandler). */
    val analytics: AnalyticsSink get() = eventSender
    /**
     * Returns the same sink as analytics, so both names reach one object.
     */
    val tracker: AnalyticsSink get() = eventSender

    private companion object
    /**
     * These three flags enforce the once-only rule, and nothing here resets them, so reporting a
     * field again needs a new tracker.
     */
    private var fioErrorSent = false
    private var emailErrorSent = false
    private var birthdayErrorSent = false

    /**
     * Checks FIO, then birthday, then email. For example, a first call with fio and email true
     * sends two events with DIM_4 "FIO" and "Email", and a later call with fio true sends nothing.
     */
    fun sendErrorEvents(
        fio: Boolean = false,
        birthday: Boolean = false,
        email: Boolean = false,
    ) {
        if (fio && !fioErrorSent) {
            val dimensions = mapOf(ShopDimension.DIM_4 to "FIO")
            eventSender.track(
                AnalyticsEvent2(
                    "Authorization",
                    "Registration",
                    "Registration",
                    "Error",
                    dimensions,
                ),
            )
            fioErrorSent = true
        }
        if (birthday && !birthdayErrorSent) {
            val dimensions = mapOf(ShopDimension.DIM_4 to "Birthday")
            eventSender.track(
                AnalyticsEvent2(
                    "Authorization",
                    "Registration",
                    "Registration",
                    "Error",
                    dimensions,
                ),
            )
            birthdayErrorSent = true
        }
        if (email && !emailErrorSent) {
            val dimensions = mapOf(ShopDimension.DIM_4 to "Email")
            eventSender.track(
                AnalyticsEvent2(
                    "Authorization",
                    "Registration",
                    "Registration",
                    "Error",
                    dimensions,
                ),
            )
            emailErrorSent = true
        }
    }

    internal fun trackCheckboxApproval(
        document: Document,
        action: String,
    ) {
        // DIM_5 joins the document text and link text with one space, and the action argument
        // fills the event's second field.
        val dimensions = mapOf(ShopDimension.DIM_5 to "${document.text} ${document.linkText}")
        val event =
            AnalyticsEvent2(
                "Authorization",
                action,
                "Checkbox approval",
                "Click",
                dimensions,
            )
        eventSender.track(event)
    }
}
