package app.coroutines2

import app.domain.BaseUseCase
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that passes [input] to [delegate]'s [BaseUseCase.execute]. */
class SuspendInvoker<P, R>(val delegate: BaseUseCase<P, R>, val input: P) : suspend (CoroutineScope) -> R {

    /**
     * The scope is ignored. Every call passes the input fixed at construction.
     */
    override suspend fun invoke(scope: CoroutineScope): R = delegate.execute(input)

}
