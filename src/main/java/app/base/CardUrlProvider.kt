package app.base

import kotlinx.coroutines.CoroutineDispatcher

/**
 * For `app/push/PushStatusChecker.kt` (its base, run by `app/startup/MainViewModel`'s `events` through
 * [check]): a job without input or result that does its [doWork] on the dispatcher, the built
 * [app.coroutines2.CardUrlProvider] under the member names its callers use; [check] hands the outcome back as a
 * [Result], a thrown exception as a failure.
 */
abstract class CardUrlProvider(dispatcher: CoroutineDispatcher) : app.coroutines2.CardUrlProvider<Unit>(dispatcher) {

    abstract suspend fun doWork()

    override suspend fun processSuspend() = doWork()

    suspend fun check(): Result<Unit> = runSuspending()
}
