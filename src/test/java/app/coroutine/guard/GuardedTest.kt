package app.coroutine.guard

import java.io.IOException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

class GuardedTest {

    private val calls = mutableListOf<String>()

    @Test
    fun aTimeoutSkipsTheCatchBlockButRunsFinallyAndStillEndsTheCaller() = runBlocking {
        try {
            withTimeout(50) {
                guarded({ awaitCancellation() }, { calls += "catch $it" }, { calls += "finally" })
                calls += "after"
            }
            fail("the timeout is rethrown")
        } catch (e: TimeoutCancellationException) {
        }
        assertEquals(listOf("finally"), calls)
    }

    @Test
    fun aFailureIsHandedToCatchThenFinallyAndAFailingCatchReplacesIt() = runBlocking {
        val down = IOException("down")
        guarded({ throw down }, { assertSame(down, it); calls += "catch" }, { calls += "finally" })
        assertEquals(listOf("catch", "finally"), calls)

        val fromCatch = IllegalStateException("handler")
        try {
            guarded({ throw down }, { throw fromCatch }, { calls += "finally again" })
            fail("the catch block's failure propagates")
        } catch (e: IllegalStateException) {
            assertSame(fromCatch, e)
        }
        assertEquals("finally again", calls.last())
    }
}
