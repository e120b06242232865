/*
 * Navigates to the auth-message destination and returns the current state, cast to
 * LoginViewModelState, without changing it.
 */
package app.login

import app.navigation4.LoginDirections
import app.state2.ActionContext

internal class ShowMessageCoroutine(
    private val repository: DelegatingAuthRepository,
) : ActionCallback<LoginViewModelState> {

    override suspend fun invoke(context: ActionContext<*>): LoginViewModelState = context.run {

        repository.navigator.processInput(LoginDirections.actionToAuthMessage())

        context.state as LoginViewModelState

    }

}
