package app.state2

import app.coroutine2.CancelOnCloseScope
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class StoreTest {

    data class Log(val entries: List<String> = emptyList(), val data: Resource? = null) : Tagged

    data class Add(val entry: String) : Action
    object StartLoad : Action
    data class Loaded(val result: Resource) : Action
    object Unknown : Action

    private val executor = Executors.newSingleThreadExecutor()
    private val errors = CompletableDeferred<Throwable>()
    private val scope = CancelOnCloseScope(
        Job() + executor.asCoroutineDispatcher() + CoroutineExceptionHandler { _, e -> errors.complete(e) },
    )
    private var loader: () -> Any = { "unused" }
    private var effects = 0

    private fun bucket(actionClass: kotlin.reflect.KClass<out Action>, block: suspend ActionContext<Tagged>.() -> Tagged) =
        ActionBucket(actionClass, SuspendFunctionHolder(block as Function2<Any?, Any?, Any?>))

    private val buckets = listOf(
        bucket(Add::class) { (state as Log).let { it.copy(entries = it.entries + (action as Add).entry) } },
        bucket(StartLoad::class) {
            // The effect runs later, as its own queued action, and reports back by dispatching.
            launch { effects++; dispatch(Loaded(runCatching { Ready(loader()) }.getOrElse { toFailure(it) })) }
            (state as Log).copy(data = Loading.INSTANCE)
        },
        bucket(Loaded::class) { (state as Log).copy(data = (action as Loaded).result) },
    )

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        scope.close()
        executor.shutdownNow()
        Dispatchers.resetMain()
    }

    private fun Store.await(predicate: (Log) -> Boolean): Log =
        runBlocking { withTimeout(5_000) { first { predicate(it as Log) } as Log } }

    @Test
    fun actionsApplyInOrderThroughChainedReducers() {
        val store = Store.create(scope, Log(), buckets)
        val seen = mutableListOf<Pair<Tagged, Tagged>>()
        store.reducers += { state, newState, _ ->
            seen += state to newState
            (newState as Log).copy(entries = newState.entries + "r1")
        }
        store.reducers += { state, newState, _ ->
            seen += state to newState
            (newState as Log).copy(entries = newState.entries + "r2")
        }
        store.dispatchAction(Add("a"))
        store.dispatchAction(Add("b"))
        val end = store.await { it.entries.size == 6 }
        assertEquals(listOf("a", "r1", "r2", "b", "r1", "r2"), end.entries)
        // First reducer: store value and handler output; second: handler output and first reducer's output.
        assertEquals(Log(listOf("a", "r1", "r2")) to Log(listOf("a", "r1", "r2", "b")), seen[2])
        assertEquals(Log(listOf("a", "r1", "r2", "b")) to Log(listOf("a", "r1", "r2", "b", "r1")), seen[3])
    }

    @Test
    fun launchedEffectCarriesFailureOrDataIntoResource() {
        val store = Store.create(scope, Log(), buckets)
        val boom = IllegalStateException("no network")
        loader = { throw boom }
        store.dispatchAction(StartLoad)
        val failed = store.await { it.data is Failure }.data!!
        assertSame(boom, failed.error)
        assertNull(failed.getDataOrNull())
        assertThrows("Data not ready") { failed.data }

        loader = { "cards" }
        store.dispatchAction(StartLoad)
        store.dispatchAction(Add("after"))
        // The effect's Loaded and Add("after") race on the queue: wait for both.
        val ready = store.await { it.data is Ready && it.entries.isNotEmpty() }
        assertEquals(listOf("after"), ready.entries)
        assertEquals("cards", ready.data!!.data)
        assertEquals("cards", ready.data!!.getDataOrNull())
        assertThrows("Expected error, but not an error") { ready.data!!.error }
        // One run per StartLoad, though each load moved the state twice (Loading, then its result).
        assertEquals(2, effects)
    }

    @Test
    fun duplicateRegistrationAndUnregisteredActionFail() {
        val duplicate = runCatching { Store.create(scope, Log(), buckets + bucket(Add::class) { state }) }
        assertTrue(duplicate.exceptionOrNull() is IllegalArgumentException)
        assertEquals("Action 'Add' is already registered", duplicate.exceptionOrNull()!!.message)
        // The launch wrapper is registered before any bucket.
        val wrapper = runCatching { Store.create(scope, Log(), listOf(bucket(SuspendBlockWrapper::class) { state })) }
        assertEquals("Action 'SuspendBlockWrapper' is already registered", wrapper.exceptionOrNull()!!.message)

        val store = Store.create(scope, Log(), buckets)
        store.dispatchAction(Unknown)
        val error = runBlocking { withTimeout(5_000) { errors.await() } }
        assertTrue(error is IllegalStateException)
        assertEquals("Unregistered action: ${Unknown::class.java}", error.message)
        assertEquals(Log(), store.value)
    }

    private fun assertThrows(message: String, block: () -> Unit) {
        try {
            block()
            fail("expected IllegalStateException: $message")
        } catch (e: IllegalStateException) {
            assertEquals(message, e.message)
        }
    }
}
