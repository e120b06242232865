package app.coroutines2

import app.domain.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher

/** A [BaseUseCase] without input that delegates its work to [processSuspend]. */
abstract class CardUrlProvider<R>(scope: CoroutineDispatcher) : BaseUseCase<Unit, R>(scope) {

    abstract suspend fun processSuspend(): R

    /**
     * The input is always Unit. The outcome comes back wrapped in a Result.
     */
    suspend fun runSuspending(): Result<R> = invoke(Unit)

    override suspend fun execute(param: Unit): R = processSuspend()

}
