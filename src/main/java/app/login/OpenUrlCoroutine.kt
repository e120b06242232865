/*
 * Opens the URL from an OpenUrl action. It uses the in-app web view when IS_CERT_WEB_VIEW is on
 * and the plain web direction otherwise, then returns the current state unchanged.
 */
package app.login

import app.features.FeatureFlag
import app.navigation4.LoginDirections
import app.state2.ActionContext

class OpenUrlCoroutine(
    private val repository: DelegatingAuthRepository,
) : ActionCallback<LoginViewModelState> {

    override suspend fun invoke(dispatcher: ActionContext<*>): LoginViewModelState = dispatcher.run {

        val certWebViewState =
            repository.propertiesProvider.isEnabled(FeatureFlag.IS_CERT_WEB_VIEW)

        if (certWebViewState) {
            repository.navigator.processInput(LoginDirections.openWebView((dispatcher.action as OpenUrl).url))
        } else {
            repository.navigator.processInput(LoginDirections.openWeb((dispatcher.action as OpenUrl).url))
        }

        dispatcher.state as LoginViewModelState

    }

}
