/*
 * Holds a client's serializable session: an optional client id, a registration flag, a phone
 * number, the access and refresh tokens, and when the refresh token was last refreshed. Both
 * string methods render each token through the matching AuthToken method.
 */
package app.auth

import kotlin.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AuthInfo(
    val clientId: Long?,
    val isRegisteredUser: Boolean,
    val phoneNumber: String?,
    val accessToken: AuthToken,
    val refreshToken: AuthToken,
    @Transient val logoutReason: Any? = null,
    val lastRefreshTokenDate: Instant? = null
) {

    // Registered only with a positive client id and the server flag set.
    val isRegistered: Boolean
        get() = (clientId ?: -1L) > 0 && isRegisteredUser

    /**
     * Unlike toLogString, this includes each token's text.
     */
    fun toDebugString(): String {
        val clientInfo = accessToken.toDebugString()
        val refreshTokenInfo = refreshToken.toDebugString()
        return "AuthInfo(clientId=${clientId}, isRegisteredUser=${isRegisteredUser}, phoneNumber='$phoneNumber', \n" +
                "accessToken=${clientInfo}\nrefreshToken=${refreshTokenInfo})"
    }

    /**
     * Uses shortened labels and token log strings, which omit the token text.
     */
    fun toLogString(): String {
        val atInfo = accessToken.toLogString()
        val rtInfo = refreshToken.toLogString()
        return "AInfo(clientId=${clientId}, isRegisteredUser=${isRegisteredUser}, " +
                "pNumber='$phoneNumber', lastRefreshTokenDate=${lastRefreshTokenDate}\naT=${atInfo}\nrT=${rtInfo})"
    }
}
