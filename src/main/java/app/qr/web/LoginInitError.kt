package app.qr.web

import app.login.LoginErrorData
import app.login.LoginViewModelState
import app.login.RetryType
import app.state2.Action
import errors.toBaseIOException

/**
 * Case 14 of the merged [ErrorStateUpdate] (its lines moved here), sent to the sign-in's store as an action: a failed
 * initial load offers RETRY_INIT (the built state has no captcha image to drop: the captcha is its own screen).
 */
class LoginInitError(val error: Throwable) : Action, (LoginViewModelState) -> LoginViewModelState {
    override fun invoke(p1: LoginViewModelState): LoginViewModelState = p1.copy(
        showProgressIndicator = false,
        loginErrorData = LoginErrorData(error.toBaseIOException(), RetryType.RETRY_INIT),
    )
}
