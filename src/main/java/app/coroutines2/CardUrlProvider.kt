package app.coroutines2

import app.playback.attributes.BaseUseCase

/** A [BaseUseCase] without input that delegates its work to [processSuspend]. */
abstract class CardUrlProvider<R>(scope: Any?) : BaseUseCase<Unit, R>(scope) {

    abstract suspend fun processSuspend(): R

    /**
     * The input is always Unit. The outcome comes back wrapped in a Result.
     */
    suspend fun runSuspending(): Result<R> = runSafely(Unit)

    override suspend fun handleSuspend(param: Unit): R = processSuspend()

}
