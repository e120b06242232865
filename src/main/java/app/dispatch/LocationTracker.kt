package app.dispatch

import analytics.AnalyticsManager
import app.api3.ClientApi
import app.auth.AuthHolder
import app.card.continuation.DataSourceTask
import app.chat2.ClientInfoDelegate
import app.login.SmsAuthUseCase
import app.notifications.ClientInfoRepository
import app.notifications.LoyaltyRepository
import app.notifications.PaymentRepository2
import app.orderdetails.OrderInfoCoroutine
import app.result3.ResultScreenProvider
import app.loyalty2.OrderPromoEventDelegate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * For `app/loyalty2/OrderPromoViewModel.kt` and its store handlers (`app.state4.ActionReducer` kind 28):
 * what the loyalty promo works with: the client API and the signed-in client ([api], [authHolder]) and the screen's
 * one-off events ([holder]); [handler] tracks its analytics events (`LoyaltyStatePublisher`).
 * Its handlers of buying an option with points (`BuyOptionJobCoroutine`) take the purchase and the client's data
 * reload from here; the promo's load its options ([promoRepository]), the date picker's opening its [navigator].
 */
class LocationTracker @Inject constructor(
    val api: ClientApi,
    val authHolder: AuthHolder,
    val holder: OrderPromoEventDelegate,
    @JvmField val handler: AnalyticsManager,
    clientInfoRepository: ClientInfoRepository,
    clientInfo: ClientInfoDelegate,
) {
    /** The purchase of an option with points (`payment_option_loyalty`) for `app/loyalty2/BuyOptionJobCoroutine.kt`. */
    val smsAuthUseCase = SmsAuthUseCase(LoyaltyRepository(api, authHolder), clientInfoRepository, Dispatchers.IO)

    /** The client's data reloaded, after a cancelled purchase. */
    val dataSourceTask = DataSourceTask(clientInfo, Dispatchers.IO, 1)

    /** The order's promo with its options (`loyalty_option_promo`). */
    val promoRepository = PaymentRepository2(api, authHolder)

    /** The screens the promo opens, run by its fragment. */
    val navigator = OrderInfoCoroutine()

    /** The result screen of a failed purchase. */
    val resultScreenProvider = ResultScreenProvider()
}
