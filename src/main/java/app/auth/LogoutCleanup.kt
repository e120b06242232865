package app.auth

import app.push.PushTokenHolder
import app.push.PushTokenInfo
import io.sentry.Sentry

/**
 * Kind 0 of the merged `SessionLifecycleHandler` (its lines moved here), which `SessionRestoreUseCase` runs after a
 * logout: the push token stays but loses its owner, and Sentry forgets the user. (The kind's chat reset and shown
 * screens wait for `app.chat.ChatManager` and `app.screens.ScreensFirstTimeDisplayHolder`, in no file.)
 */
class LogoutCleanup(private val pushTokenHolder: PushTokenHolder) {

    fun handle(): Result<Unit> = runCatching {
        val tokenInfo = pushTokenHolder.getPushTokenInfo()
        // With no stored token there is nothing to clear and no token info is written.
        if (tokenInfo != null) {
            // Keeps the token but drops its owner
            pushTokenHolder.setPushTokenInfo(PushTokenInfo(ownerClientId = null, token = tokenInfo.token))
        }
        Sentry.getCurrentHub().configureScope { scope -> scope.user = null }
    }
}
