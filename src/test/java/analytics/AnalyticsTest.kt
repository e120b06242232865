package analytics

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import app.api2.EventPublisherApi
import app.api3.MetricApi
import app.auth.AuthToken
import com.valvotra.bnpl.data.database.AppDatabaseModule
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import app.prefs.AppPreferences
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import publishing.BucketEventPublisherRepository
import retrofit2.Retrofit
import standin.StandInServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import okhttp3.MediaType.Companion.toMediaType
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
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
        val recorder = Recorder()
        val params = AnalyticsParamsHolder().apply { params["clientId"] = 42L }
        // Built the way the Hilt module builds it, with AppMetrica as served (the test app activates it) beside the recorder.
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
    fun screenEventsReachTheEventPublisherWithTheCommonParametersOfTheRun() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = AppPreferences(context.getSharedPreferences("common_prefs", Context.MODE_PRIVATE))
        prefs.deviceId = "device-1"
        val api = Retrofit.Builder().baseUrl(StandInServer.shared.url).build().create(EventPublisherApi::class.java)
        val repository = BucketEventPublisherRepository(AppDatabaseModule.appDatabase(context).getBucketDao(), api, Json)
        val holder = AnalyticsParamsHolder().apply { params["clientId"] = 7L }
        val sink: AnalyticsSink = AnalyticsModule.analyticsSink(
            EventTrackersSink(context, setOf(AnalyticsModule.repositoryEventTracker(repository)), prefs, holder)
        )

        sink.track(AnalyticsEvent2("Profile", "FAQ", "Cross", "Click", mapOf(ShopDimension.DIM_5 to "faq")))
        sink.track(AnalyticsEvent2("Profile", "Notifications", "Back", "Click", mapOf(ShopDimension.DIM_8 to "on")))

        val sent = await { StandInServer.shared.publishedEvents.map { it.jsonArray.single().jsonObject }.filter { it["device_id"]?.jsonPrimitive?.content == "device-1" }.takeIf { it.size == 2 } }
            .sortedBy { it["event_category"]!!.jsonPrimitive.content }
        val (faq, notifications) = sent
        assertEquals("Profile", faq["device_screen_name"]!!.jsonPrimitive.content)
        assertEquals("Cross", faq["event_label"]!!.jsonPrimitive.content)
        assertEquals("Click", faq["event_name"]!!.jsonPrimitive.content)
        assertEquals("faq", faq["dimensions"]!!.jsonObject["5"]!!.jsonPrimitive.content)
        assertEquals("on", notifications["dimensions"]!!.jsonObject["8"]!!.jsonPrimitive.content)
        assertEquals("7", faq["primary_user_id"]!!.jsonPrimitive.content)
        assertEquals(faq["session_uuid"], notifications["session_uuid"])
        assertNotEquals(faq["event_uuid"], notifications["event_uuid"])
    }

    @Test
    fun eventsReachTheMetricEndpointOnceASessionIsSetAndRefusedOnesFollow() {
        val api = Retrofit.Builder().baseUrl(StandInServer.shared.url)
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build().create(MetricApi::class.java)
        val holder = AnalyticsParamsHolder().apply { params["clientId"] = 9001L }
        val manager = AnalyticsModule.analyticsManager(setOf(AnalyticsModule.apiAnalyticsReporter(api, holder)), holder)
        fun sent() = StandInServer.shared.metrics.filter { it["clientId"]?.jsonPrimitive?.long == 9001L }

        // No session yet: the event is refused and kept.
        manager.trackNewEvent(screen("order_screen", "order"))
        Thread.sleep(500)
        assertEquals(0, sent().size)

        holder.accessToken = AuthToken("token", Clock.System.now() + 1.hours)
        manager.trackNewEvent(screen("payment_screen", "payment"))
        val (payment, order) = await { sent().takeIf { it.size == 2 } }
        assertEquals("payment_screen", payment["event"]!!.jsonPrimitive.content)
        assertEquals("payment", payment["eventStyle"]!!.jsonPrimitive.content)
        assertEquals("1", payment["step"]!!.jsonPrimitive.content)
        assertEquals("order", payment["source"]!!.jsonPrimitive.content)
        // The refused event follows the first accepted one, as it was built.
        assertEquals("order_screen", order["event"]!!.jsonPrimitive.content)
        assertEquals("0", order["step"]!!.jsonPrimitive.content)
    }

    private fun <T : Any> await(probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            probe()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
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
