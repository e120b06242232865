package app.dispatch

import app.api3.ClientApi
import app.auth.AuthHolder
import app.loyalty2.OrderPromoEventDelegate
import javax.inject.Inject

/**
 * Gap filled for `app/loyalty2/OrderPromoViewModel.kt` and its store handlers (`app.state4.ActionReducer` kind 28):
 * what the loyalty promo works with: the client API and the signed-in client ([api], [authHolder]) and the screen's
 * one-off events ([holder]).
 */
class LocationTracker @Inject constructor(
    val api: ClientApi,
    val authHolder: AuthHolder,
    val holder: OrderPromoEventDelegate,
)
