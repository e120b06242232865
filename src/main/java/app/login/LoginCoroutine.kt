/*
 * Runs one BankID login attempt for the input while the session is flagged as in progress. Success
 * branches on result.enabled: when disabled it updates state through reducers, and when enabled it
 * navigates. A failure is launched as an error update.
 */
package app.login

import app.qr.web.ErrorStateUpdate
import app.state2.ActionContext
import app.wishlist.WishlistStateReducer

class LoginCoroutine(
    private val events: ActionContext<*>,
    private val delegate: DelegatingAuthRepository,
    private val loginInput: String,
) {

    suspend fun run() {

        val sessionState = delegate.sessionState
        sessionState.setInProgress(true)
        try {
            delegate.fallbackRouter.startBankIdAuth(loginInput)
                .onSuccess { result ->
                    if (!result.enabled) {
                        events.launch(WishlistStateReducer(23))
                        events.dispatch(DiscountResolver(null))
                    } else {
                        delegate.baseUseCase.show(androidx.navigation.ActionOnlyNavDirections(2131362718))
                    }
                }
                .onFailure { exception ->
                    events.launch(ErrorStateUpdate(exception))
                }
        } finally {
            // This runs in finally so the flag clears even when the call throws instead of
            // returning a failure.
            sessionState.setInProgress(false)
        }
    }
}
