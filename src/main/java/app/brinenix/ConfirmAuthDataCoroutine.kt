package app.brinenix

import app.auth.LoginRequest
import app.lorvador.AuthDataConfirmationState
import app.authflow.ApprovalState
import timber.log.Timber

/**
 * Missing bank data gives empty bankCode and authCode. The cast requires the current state to be
 * AuthDataConfirmationState.
 */
suspend fun BrineNixViewModel.`confirmAuthData`(isApplicationAnnulled: Boolean) {
    val params = ApprovalParams(
        bankCode = confirmedBankData?.bankCode.orEmpty(),
        authorizationCode = confirmedBankData?.authCode.orEmpty(),
        isApplicationAnnulled = isApplicationAnnulled,
        loginKey = (currentState as AuthDataConfirmationState).email.value,
        notificationApproved = notificationApproved
    )

    // On failure, subscribers are still notified and confirmation stops.
    sessionStorage(params).onFailure {
        Timber.d(it)
        approvalNotifier.notifySubscribers()
        return
    }

    val authInfo = authHolder.getSafeAuthInfo()

    // Re-login as a registered user happens only when the application was annulled and auth info
    // exists.
    if (!isApplicationAnnulled || authInfo == null) {
        approvalNotifier.notifySubscribers()
        return
    }

    userPrefs(
        LoginRequest(
            authInfo = authInfo.copy(isRegisteredUser = true),
            shouldUpdateUserInfo = true
        )
    ).onSuccess {
        // Confirmed is emitted only after a successful login; failure is just logged.
        approvalNotifier.events.emit(ApprovalState.Confirmed)
    }.onFailure {
        Timber.e(it, "authorization confirm was rejected with an error=${it.message}")
    }
}
