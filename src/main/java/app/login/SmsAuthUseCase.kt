package app.login

import android.content.Context
import app.auth.api.BankAuthApi
import app.auth.dto.SmsCodeBody
import app.loyalty2.BuyOptionParams
import app.cache.LoyaltyCache
import app.notifications.LoyaltyRepository
import app.usecase.StateScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.CoroutineDispatcher
import java.time.Instant
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.minutes

/**
 * UseCase for two steps; [mode] selects the one [execute] runs:
 *
 * 0. The phone number and code hash are used to send an OTP code, then SMS user consent is started: moved to
 *    [SendSmsCodeUseCase] (the class's auth mode, split off).
 *
 * 1. The loyalty update time is fetched and the loyalty data is refreshed: [fetchLoyaltyUpdateTime]
 */
internal class SmsAuthUseCase : StateScope<Any, Any> {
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
    override suspend fun execute(input: Any): Any = when (mode) {
        else -> fetchLoyaltyUpdateTime(input as BuyOptionParams)
    }

    suspend fun fetchLoyaltyUpdateTime(input: BuyOptionParams): ZonedDateTime {
        val updateTime = (dataSource as LoyaltyRepository).fetchUpdateTime(
            platformId = input.orderId,
            cardId = input.cardId,
            loyaltyOptionType = input.optionId,
            requestForUserCard = input.extra,
            timestamp = input.timestamp,
        )
        (dependency as LoyaltyCache).source.refresh()
        return updateTime
    }
}
