package analytics

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import app.analytics3.CommonParameters
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import app.prefs.AppPreferences
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private class Recorder : EventTracker {
        val events = ArrayList<Pair<String, Map<String, Any?>>>()
        override fun report(event: AnalyticsEvent, onComplete: () -> Unit, onFailure: () -> Unit) {
            events += event.eventName to LinkedHashMap(event.parameters)
        }
    }

    private fun screen(name: String, style: String) =
        AnalyticsEvent(name).apply { parameters.putAll(AnalyticsEventParameters(style).toMap()) }

    @Test
    fun screenEventsAndActionsReachEveryReporterWithStepsAndSource() {
        // AppMetrica as served, activated with data sending off: nothing leaves the machine.
        AppMetrica.activate(
            ApplicationProvider.getApplicationContext(),
            AppMetricaConfig.newConfigBuilder("00000000-0000-4000-8000-000000000000").withDataSendingEnabled(false).build(),
        )
        val recorder = Recorder()
        val params = AnalyticsParamsHolder().apply { params["clientId"] = 42L }
        // Built the way the Hilt module builds it, with AppMetrica as served beside the recorder.
        val manager = AnalyticsModule.analyticsManager(setOf(AnalyticsModule.appMetricaReporter(), recorder), params)

        manager.trackNewEvent(screen("order_screen", "order"))
        // The same screen again is not sent and does not advance the step.
        manager.trackNewEvent(screen("order_screen", "order"))
        manager.trackCurrentAction(AnalyticsEventParameters.payButton)
        manager.trackNewEvent(screen("payment_screen", "payment"))

        assertEquals(listOf("order_screen", "order_screen", "payment_screen"), recorder.events.map { it.first })
        val (_, opened) = recorder.events[0]
        assertEquals("order", opened["eventStyle"])
        assertEquals(1, opened["eventVersion"])
        assertEquals(0, opened["step"])
        assertEquals(42L, opened["clientId"])
        val (_, action) = recorder.events[1]
        assertEquals("order_pay_button", action["eventStyle"])
        assertEquals(1, action["step"])
        val (_, next) = recorder.events[2]
        // The new screen carries the previous screen's style as its source.
        assertEquals("order", next["source"])
        assertEquals(2, next["step"])
    }

    @Test
    fun screenEventsGetTheCommonParametersOfTheRun() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferences(context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE))
        prefs.deviceId = "device-1"
        val received = ArrayList<Pair<AnalyticsEvent2, CommonParameters>>()
        val recorder = object : app.analytics3.EventTracker {
            override fun track(event: AnalyticsEvent2, commonParameters: CommonParameters) {
                received += event to commonParameters
            }
        }
        val holder = AnalyticsParamsHolder().apply { params["clientId"] = 7L }
        val sink: AnalyticsSink = AnalyticsModule.analyticsSink(EventTrackersSink(context, setOf(recorder), prefs, holder))
        val event = AnalyticsEvent2("Profile", "FAQ", "Cross", "Click", mapOf(ShopDimension.DIM_5 to "x"))

        sink.track(event)
        sink.track(event)

        assertEquals(listOf(event, event), received.map { it.first })
        val (first, second) = received.map { it.second }
        assertEquals("device-1", first.deviceId)
        assertEquals("7", first.primaryUserId)
        assertEquals(first.sessionUuid, second.sessionUuid)
        assertNotEquals(first.eventUuid, second.eventUuid)
    }

    @Test
    fun actionsAndEventActionsSurviveAParcel() {
        val eventAction = AnalyticsEventAction(AnalyticsEvent("order_screen"), AnalyticsEventParameters.backButton)
        val parcel = Parcel.obtain()
        eventAction.writeToParcel(parcel, 0)
        AnalyticsEventParameters("order", 2, "main").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val read = AnalyticsEventAction.CREATOR.createFromParcel(parcel)
        assertEquals("order_screen", read.event.eventName)
        assertEquals(Action("back_button"), read.eventAction)
        assertEquals(AnalyticsEventParameters("order", 2, "main"), AnalyticsEventParameters.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
