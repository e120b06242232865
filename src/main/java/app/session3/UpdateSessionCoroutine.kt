/*
 * Renews a session token through the repository and reacts to the response. On success it stores
 * the token with an absolute expiry and schedules expiration with the relative duration. On error
 * it logs the message and acts on the status code.
 */
package app.session3

import android.util.Log

import app.timing.scheduleExpiration

import zaltafen.sdk.global.network.models.NetworkResponse
import zaltafen.sdk.session.domain.models.SessionInformation

internal suspend fun AppEnvironmentBuilder.updateSession(sessionToken: String) {
    when (val responseNetwork = sessionRepository.updateSessionId(sessionToken)) {
        is NetworkResponse.Success -> {
            // A 204 is treated as a failure even inside a Success response, so the function throws
            // the shared noContentError instead of saving.
            if (responseNetwork.code == 204) {
                throw AppEnvironmentBuilder.noContentError
            }
            // If sessionExpiresIn is 600000 at time T, the session is saved with expiry T+600000
            // and expiration is scheduled with 600000.
            val sessionExpiresIn = responseNetwork.body.sessionExpiresIn
            sessionWebsocketProvider.saveSession(
                SessionInformation(sessionToken, System.currentTimeMillis() + sessionExpiresIn)
            )
            tokenExpirationManager.scheduleExpiration(sessionExpiresIn)
        }
        is NetworkResponse.Error -> {
            Log.e("UpdateIDUseCase", responseNetwork.errorMessage)
            // A 400 drops the stored session, and a 500 passes ExtendSessionLambda to
            // refreshSession. Other codes are only logged.
            when (responseNetwork.code) {
                204 -> throw AppEnvironmentBuilder.noContentError
                400 -> sessionWebsocketProvider.clearSession()
                500 -> sessionWebsocketProvider.refreshSession(ExtendSessionLambda(this))
            }
        }
        else -> Unit
    }
}
