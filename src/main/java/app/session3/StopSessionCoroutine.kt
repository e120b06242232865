/*
 * Ends a session by deleting the token, clearing the stored session, cancelling any expiration
 * timer and blanking its access token.
 */
package app.session3

import app.expiration.TokenExpirationTimer

internal suspend fun AppEnvironmentBuilder.stopSession(sessionToken: String) {
    sessionRepository.deleteSessionId(sessionToken)
    sessionWebsocketProvider.clearSession()
    val expirationTimer = tokenExpirationManager as TokenExpirationTimer
    // With no timer, the function returns here and leaves accessToken as it is.
    val timer = expirationTimer.timerEditor ?: return
    timer.cancel()
    expirationTimer.accessToken = ""
}
