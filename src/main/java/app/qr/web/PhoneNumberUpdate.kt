package app.qr.web

import app.login.LoginViewModelState

/** Case 26 of the merged [TextStateUpdate] (its line moved here): the phone typed on the sign-in, [text], in its state. */
class PhoneNumberUpdate(val text: String) : (LoginViewModelState) -> LoginViewModelState {
    override fun invoke(p1: LoginViewModelState): LoginViewModelState = p1.copy(phoneNumber = text)
}
