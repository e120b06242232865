/*
 * Loads the "authorization_screen" config while the delegate flag is set. It dispatches
 * ConfigLoaded on success or LoginInitError on failure, and clears the flag in finally whatever
 * the outcome.
 */
package app.login

import app.qr.web.LoginInitError as ErrorStateUpdate
import app.state2.ActionContext

class SendPendingRequest(
    private val repository: DelegatingAuthRepository,
) : ActionCallback<Unit> {

    override suspend fun invoke(context: ActionContext<*>): Unit = context.run {

        repository.delegate.setEnabled(true)

        try {
            repository.analytics.loadScreen("authorization_screen")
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
