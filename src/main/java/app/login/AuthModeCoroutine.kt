/*
 * An action callback that switches the repository config to NOT_AUTH_MODE and returns the
 * context's state unchanged.
 */
package app.login

import app.state2.ActionContext

class AuthModeCoroutine(
    private val repository: DelegatingAuthRepository,
) : ActionCallback<LoginViewModelState> {

    override suspend fun invoke(context: ActionContext<*>): LoginViewModelState = context.run {

        repository.config.setMode(AuthMode.NOT_AUTH_MODE)

        context.state

    }

}
