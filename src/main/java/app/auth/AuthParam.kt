package app.auth

// For the auth info update (SetAuthInfoUseCase, split off AuthSuspendAdapter): the auth info
// that the SMS code check (SmsCodeVerificationFlowHandler) hands it.
class AuthParam(val authInfo: AuthInfo)
