package app.auth

// For TryLoginUseCase's input (SmsCodeVerificationFlowHandler names it TryLoginParam,
// SessionLifecycleHandler ActionEvent, BankAuthUseCase LoginRequest): the auth info to sign in with, and
// whether the user's data is to be updated.
class ActionEvent(val authInfo: AuthInfo, val shouldUpdateUserInfo: Boolean)
