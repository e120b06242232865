package app.auth

import javax.inject.Inject
import timber.log.Timber

/**
 * Told by AuthHolder2 when it ends the session because its tokens expired or the server refused the refresh.
 * The session-data cleanup of the tree (chat, push token owner, shown screens: SessionLifecycleHandler) is not
 * on the build yet, so the end of the session is logged.
 */
class PerformanceTracer @Inject constructor() {

    fun onLogout() {
        Timber.tag("AuthHolder").i("Session ended: tokens expired or refused")
    }
}
