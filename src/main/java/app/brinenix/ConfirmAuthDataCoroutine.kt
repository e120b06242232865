/*
 * Submits the approval parameters, then logs in again as a registered user if the flag is set and
 * auth info exists. Both early exits call notifySubscribers, success emits Confirmed, and a failed
 * login is only logged.
 */
package app.brinenix

import app.auth.ActionEvent as LoginRequest
import app.authflow.ApprovalState
import timber.log.Timber

/**
 * Missing bank data gives empty bankCode and authCode.
 */
suspend fun BrineNixViewModel.`confirmAuthData`(isApplicationAnnulled: Boolean) {
    val params = ApprovalParam(
        bankCode = confirmedBankData?.bankCode.orEmpty(),
        authCode = confirmedBankData?.authCode.orEmpty(),
        isConfirmed = isApplicationAnnulled,
        email = currentState.email.value,
        isNotificationApproved = notificationApproved
    )

    sessionStorage(params).onFailure {
        Timber.d(it)
        approvalNotifier.notifySubscribers()
        return
    }

    val authInfo = authHolder.getSafeAuthInfo()

    // Both the flag and stored auth info are needed to continue, and a missing one ends with a
    // notification rather than an error.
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
        approvalNotifier.events.emit(ApprovalState.Confirmed)
    }.onFailure {
        Timber.e(it, "authorization confirm was rejected with an error=${it.message}")
    }
}
