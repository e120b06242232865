package app.auth

/**
 * For app/presentation3/AuthorizeUseCase (and TryLoginUseCase, SessionLifecycleHandler, which name it
 * `ActionEvent`): a session to save, with whether the user has completed the sign-in flow.
 */
data class AuthSession(
    val authInfo: AuthInfo,
    val haveCompletedAuthFlow: Boolean,
)
