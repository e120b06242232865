package app.polling

import android.content.Context
import app.screens.ScreensCache
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PollingRetryBaseTest {

    /** Answers each request with the next scripted step; accepts values of 3 and more. */
    class ScriptedPoller(cache: ScreensCache, dispatcher: CoroutineDispatcher, vararg steps: () -> Pair<Duration, Int>) :
        PollingRetryBase<Unit, Int>(cache, dispatcher) {
        private val steps = ArrayDeque(steps.toList())
        var requests = 0
        override suspend fun serialize(params: Unit): Pair<Duration, Int> { requests++; return steps.removeFirst()() }
        override fun transform(value: PollingResult<Int>) = value.takeIf { it.result >= 3 }
    }

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("polling", Context.MODE_PRIVATE)
    private val cache = ScreensCache(prefs, Json)
    private val key = "ScriptedPoller_LAST_THROWABLE"

    @Test
    fun pollsUntilTransformAcceptsWaitingTheDelayOfThePreviousResponse() = runTest {
        val poller = ScriptedPoller(cache, StandardTestDispatcher(testScheduler),
            { 5.seconds to 1 }, { 7.seconds to 2 }, { 1.seconds to 3 })

        assertEquals(3, poller.poll(Unit).result)
        assertEquals(3, poller.requests)
        // The first request runs at once, the next ones after the delays the earlier responses gave.
        assertEquals(12_000L, testScheduler.currentTime)
    }

    @Test
    fun aFailureSurfacesOnceThenRepeatsRetrySilentlyUntilASuccessClearsIt() = runTest {
        val dispatcher = StandardTestDispatcher(testScheduler)
        val failing = { throw IOException("down") }

        try {
            ScriptedPoller(cache, dispatcher, failing).poll(Unit)
            fail("the first failure is rethrown")
        } catch (e: IOException) {
            assertNotNull(prefs.getString(key, null))
        }

        // The same failure again is swallowed and retried after two seconds; the success clears the stored one.
        val poller = ScriptedPoller(cache, dispatcher, failing, { 1.seconds to 3 })
        val start = testScheduler.currentTime
        assertEquals(3, poller.poll(Unit).result)
        assertEquals(2, poller.requests)
        assertEquals(2_000L, testScheduler.currentTime - start)
        assertNull(prefs.getString(key, null))

        try {
            ScriptedPoller(cache, dispatcher, failing).poll(Unit)
            fail("after a success the failure surfaces again")
        } catch (e: IOException) {
        }
    }
}
