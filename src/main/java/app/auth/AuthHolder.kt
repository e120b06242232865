package app.auth

import kotlin.time.Duration

/**
 * The signed-in session as the app's repositories and the HTTP client see it: the client id that
 * the API paths carry and the access token that requests are sent with.
 */
interface AuthHolder {

    /** The signed-in client's id; 0 without a session. */
    val clientId: Long

    /** Whether the session is a registered client's (the QR screen's `isLoggedIn()`); false without a session. */
    val isLoggedIn: Boolean

    /**
     * The access token, refreshed first when [forceRefresh] is set or when it expires within
     * [timeToRefreshBeforeExpireSec]; null without a session.
     */
    suspend fun getAccessToken(forceRefresh: Boolean, timeToRefreshBeforeExpireSec: Duration): String?

    /** A copy of the session's data; null without a session. */
    fun getSafeAuthInfo(): AuthInfo? = null

    /** The session's data as a sign-in's log reads it back (TryLoginUseCase): a copy; null without a session. */
    fun getAuthInfo2(): AuthInfo? = getSafeAuthInfo()

    /** Starts the session of [newAuthInfo] (a sign-in, TryLoginUseCase) and keeps it for the next start. */
    fun setAuthInfo2(newAuthInfo: AuthInfo)

    /** Restores the saved session at the app's start: refreshes its tokens, or ends it when both expired. */
    suspend fun tryLogin()
}
