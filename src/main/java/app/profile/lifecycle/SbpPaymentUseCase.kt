/*
 * Polls an order's payment through PollingRetryBase: serialize fetches the payment with a minimum
 * timeout, and transform returns either the polled result or null. The last returned payment is
 * cached in ScreensCache; a result equal to it, or with status OrderCardOptionAlfa, gives null,
 * and anything else is cached and returned.
 */
package app.profile.lifecycle

import app.auth.AuthHolder
import kotlin.time.Duration
import app.features.TimeoutHolder
import io.sentry.config.a_2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import notifications.OrderCardOptionAlfa
import app.notifications.PaymentApi
import app.notifications.SbpPayment
import app.polling.PollingResult
import app.polling.PollingRetryBase
import app.screens.ScreensCache

class SbpPaymentUseCase @Inject constructor(
    apiResultStorage: ScreensCache,
    private val sbpRepository: PaymentApi,
    private val authHolder: AuthHolder,
    private val propertiesProvider: TimeoutHolder,
    dispatcher: CoroutineDispatcher
) : PollingRetryBase<SbpPayment, SbpPaymentStatusParam>(apiResultStorage, dispatcher) {

    override suspend fun serialize(params: SbpPaymentStatusParam): Pair<Duration, SbpPayment> {
        return sendPayment(params)
    }

    override fun transform(result: PollingResult<SbpPayment>): PollingResult<SbpPayment>? {
        // Class.toString is used, giving "class
        // app.profile.lifecycle.SbpPaymentUseCase_LAST_RESULT", unlike the simpleName key in
        // sendPayment.
        val key = "${SbpPaymentUseCase::class.java}_LAST_RESULT"
        val savedPayment: SbpPayment? = apiResultStorage.readCached(SbpPayment.serializer(), key)

        // With nothing cached yet, savedPayment is null, so a first non-null result goes on to the
        // status check.
        return if (savedPayment == result.result) {
            null
        } else {
            if (result.result.status is OrderCardOptionAlfa) {
                // Результат с таким статусом не сохраняется и не отдаётся
                return null
            }
            apiResultStorage.upsertCached(SbpPayment.serializer(), key, result.result)
            return result
        }
    }

    suspend fun sendPayment(params: SbpPaymentStatusParam): Pair<Duration, SbpPayment> {
        val key = "${SbpPaymentUseCase::class.java.simpleName}_LAST_THROWABLE"
        // The stored throwable entry is cleared before each fetch.
        apiResultStorage.removeCached(key)
        val minTimeout = Duration(a_2.q(propertiesProvider).duration)
        return Pair(
            minTimeout,
            sbpRepository.fetchPayment(authHolder.clientId, params.orderId, params.paymentId)
        )
    }

}
