package app.domain

import app.coroutines2.SuspendInvoker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Base of the app's use cases: [execute] does the work on [dispatcher], and [invoke] hands its
 * outcome back as a [Result], a thrown exception as a failure.
 */
abstract class BaseUseCase<P, R>(private val dispatcher: CoroutineDispatcher) {

    abstract suspend fun execute(params: P): R

    suspend operator fun invoke(params: P): Result<R> =
        runCatching { withContext(dispatcher, SuspendInvoker(this, params)) }
}
