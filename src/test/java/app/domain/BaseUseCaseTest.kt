package app.domain

import app.coroutines2.CardUrlProvider
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test

class BaseUseCaseTest {

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "use-case-worker") }
    private val dispatcher = executor.asCoroutineDispatcher()

    private fun provider(work: () -> String) = object : CardUrlProvider<String>(dispatcher) {
        override suspend fun processSuspend(): String = work()
    }

    @After
    fun stopWorker() = executor.shutdown()

    @Test
    fun workRunsOnTheDispatcherAndItsValueComesBackAsSuccess() = runBlocking {
        val result = provider { Thread.currentThread().name }.runSuspending()

        assertTrue(result.getOrThrow().startsWith("use-case-worker"))
    }

    @Test
    fun anExceptionInTheWorkComesBackAsFailure() = runBlocking {
        val result = provider { throw IllegalStateException("no url") }.runSuspending()

        val error = result.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertEquals("no url", error?.message)
    }
}
