package app.usecase

import app.core.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * For the order use cases of `app/order2` (`OrderSubmissionAction`, `OrderPaymentUseCase`), which
 * choose their request by a kind and take an untyped parameter: [execute] does the work on the provider's
 * [DispatcherProvider.io], and [invoke] hands its outcome back as a [Result], a thrown exception as a failure.
 */
abstract class BaseUseCase(private val dispatcher: DispatcherProvider) {

    abstract suspend fun execute(param: Any?): Any?

    suspend operator fun invoke(param: Any?): Result<Any?> =
        runCatching { withContext(dispatcher.io) { execute(param) } }
}
