package app.auth

import app.push.PushTokenHolder
import app.push.PushTokenInfo
import app.result2.AuthTokenCompanion
import io.sentry.Sentry
import onboarding.OnboardingStore

/**
 * Kind 0 of the merged `SessionLifecycleHandler` (its lines moved here), which `SessionRestoreUseCase` runs after a
 * logout and `PerformanceTracer` after an expired session: the chat forgets its token (the tree's `ChatManager` is the chat's `AuthTokenCompanion`), the push token stays but loses its owner, Sentry forgets the user, and the screens
 * shown in this run count as not shown (the tree's `ScreensFirstTimeDisplayHolder` is `OnboardingStore`).
 */
class LogoutCleanup(
    private val pushTokenHolder: PushTokenHolder,
    private val chatManager: AuthTokenCompanion,
    private val screensFirstTimeDisplayHolder: OnboardingStore,
) {

    fun handle(): Result<Unit> = runCatching {
        chatManager.reset()
        val tokenInfo = pushTokenHolder.getPushTokenInfo()
        // With no stored token there is nothing to clear and no token info is written.
        if (tokenInfo != null) {
            // Keeps the token but drops its owner
            pushTokenHolder.setPushTokenInfo(PushTokenInfo(ownerClientId = null, token = tokenInfo.token))
        }
        Sentry.getCurrentHub().configureScope { scope -> scope.user = null }
        screensFirstTimeDisplayHolder.shownScreens.clear()
    }
}
