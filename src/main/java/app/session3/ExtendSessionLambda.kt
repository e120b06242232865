/*
 * Takes a session, saves it with an expiry ten minutes from now through the owner's websocket
 * provider, and then schedules token expiration for that same span. A null session does nothing.
 */
package app.session3

import app.timing.scheduleExpiration

import zaltafen.sdk.session.domain.models.SessionInformation

class ExtendSessionLambda(val owner: AppEnvironmentBuilder) : (SessionInformation?) -> Unit {
    override fun invoke(newSessionInformation: SessionInformation?) {
        // The first copy throws away the incoming expiresTime, so the result is the same whatever
        // expiry arrives. At time T the saved expiry is T+600000, and the scheduled delay is
        // 600000 minus the time spent saving.
        newSessionInformation
            ?.copy(expiresTime = System.currentTimeMillis())
            // Extends the session by ten minutes from now
            ?.let { sessionInformation ->
                sessionInformation.copy(expiresTime = sessionInformation.expiresTime + 600000L)
            }
            ?.also { extendedSession ->
                owner.sessionWebsocketProvider.saveSession(extendedSession)
                // This passes the remaining duration, as updateSession does.
                owner.tokenExpirationManager.scheduleExpiration(extendedSession.expiresTime - System.currentTimeMillis())
            }
    }
}
