package app.login

import app.loyalty2.BuyOptionParams
import app.notifications.ClientInfoRepository as LoyaltyCache
import app.notifications.LoyaltyRepository
import app.domain.BaseUseCase as StateScope
import kotlinx.coroutines.CoroutineDispatcher
import java.time.ZonedDateTime

/**
 * UseCase for two steps; [mode] selects the one [execute] runs:
 *
 * 0. The phone number and code hash are used to send an OTP code, then SMS user consent is started: moved to
 *    [SendSmsCodeUseCase] (the class's auth mode, split off).
 *
 * 1. The loyalty update time is fetched and the loyalty data is refreshed: [fetchLoyaltyUpdateTime]
 */
class SmsAuthUseCase : StateScope<Any, Any?> {
    /**
     * The constructor used fixes mode, and mode decides how dataSource and dependency are cast
     * later.
     */
    private val mode: Int
    private val dataSource: Any
    private val dependency: Any

    constructor(
        loyaltyRepository: LoyaltyRepository,
        loyaltyCache: LoyaltyCache,
        dispatcher: CoroutineDispatcher,
    ) : super(dispatcher) {
        // The loyalty constructor selects mode 1, so execute expects BuyOptionParams.
        mode = 1
        dataSource = loyaltyRepository
        dependency = loyaltyCache
    }

    /**
     * A mismatched input causes a ClassCastException, which invoke reports as a failed Result.
     */
    override suspend fun execute(input: Any): Any? = when (mode) {
        else -> fetchLoyaltyUpdateTime(input as BuyOptionParams)
    }

    suspend fun fetchLoyaltyUpdateTime(input: BuyOptionParams): ZonedDateTime? {
        val updateTime = (dataSource as LoyaltyRepository).findOptionValue(
            orderId = input.orderId,
            cardId = input.cardId,
            optionId = input.optionId,
            paymentId = input.trasactionStatus,
            newPaymentDate = input.timeStamp,
        )
        (dependency as LoyaltyCache).clientInfoFlow.reload()
        return updateTime
    }
}
