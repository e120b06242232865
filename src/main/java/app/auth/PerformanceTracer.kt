package app.auth

import android.content.SharedPreferences
import app.push.PushTokenHolder
import app.result2.AuthTokenCompanion
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.json.Json
import onboarding.OnboardingStore
import timber.log.Timber

/**
 * Told by AuthHolder2 when it ends the session because its tokens expired or the server refused the refresh:
 * the session's data is cleared as after a logout (LogoutCleanup, SessionLifecycleHandler's kind 0).
 */
class PerformanceTracer @Inject constructor(
    @Named("common_prefs") prefs: SharedPreferences,
    json: Json,
    chatManager: AuthTokenCompanion,
    screens: OnboardingStore,
) {
    private val cleanup = LogoutCleanup(PushTokenHolder(prefs, json), chatManager, screens)

    fun onLogout() {
        Timber.tag("AuthHolder").i("Session ended: tokens expired or refused")
        cleanup.handle().exceptionOrNull()?.let { Timber.tag("AuthHolder").e(it) }
    }
}
