package app.login

import app.qr.web.ErrorStateUpdate
import app.state2.ActionContext
import deeplink.ActionHandler

class SendPendingRequest(
    private val repository: DelegatingAuthRepository,
) : ActionHandler {

    /**
     * The flag is set for the length of the request and cleared in finally, even on failure or
     * cancellation.
     */
    override suspend fun invoke(context: ActionContext): Unit = context.run {

        repository.delegate.setEnabled(true)

        try {
            // Success loads the screen config into state. Failure is turned into an error update.
            repository.analytics.runSafely("authorization_screen")
                .onSuccess { configResponse ->
                    dispatch { ConfigLoaded(configResponse) }

                }.onFailure { throwable ->
                    dispatch { ErrorStateUpdate(throwable) }
                }
        } finally {
            repository.delegate.setEnabled(false)
        }

    }

}
