/*
 * Keeps the signed-in session in memory, restores it from preferences at construction, and hands
 * out access tokens, refreshing them through the auth API when needed. Every assignment to
 * authInfo goes through AuthInfoObservableProperty, which writes the session back to preferences
 * and publishes a new authState. Because of this, setAuthInfo2, logout and a refresh all update
 * storage and state the same way. getAccessToken and tryLogin lead into refreshAccessToken, which
 * holds a mutex so concurrent callers share one network refresh. A failed refresh either ends the
 * session and throws, or rethrows a network error and leaves the session in place.
 */
package app.auth

import analytics.AnalyticsParamsHolder
import kotlin.time.Duration
import app.error.ApiException
import app.error.ExpiredTokenException
import app.error.RefreshFailedException
import app.option.mapper.TokenDtoMapper
import app.screen2.AuthPreferences
import app.webview4.logError
import auth.AuthState
import auth.LogoutReason
import app.api3.BankAuthApi
import data.model.RefreshAccessTokenRequest as RefreshTokenRequest
import io.sentry.Sentry
import io.sentry.protocol.User
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Clock
import kotlinx.serialization.json.Json
import timber.log.Timber

class AuthHolder2(
    internal val authPrefs: AuthPreferences,
    private val authApi: BankAuthApi,
    private val tokenRefresher: PerformanceTracer,
    private val authTokenMapper: TokenDtoMapper,
    internal val analyticsParams: AnalyticsParamsHolder,
): AuthHolder {

    /**
     * Serializes the refresh section so only one refresh request is in flight at a time.
     */
    private val mutex = Mutex()

    /**
     * Assigning authInfo runs the delegate's afterChange, so even a plain assignment persists the
     * session and replaces authState.
     */
    private val authInfoHolder = AuthInfoObservableProperty(this)
    var authInfo: AuthInfo? by authInfoHolder
        private set
    /**
     * Starts as not authorized; the first authInfo assignment, in init or later, replaces it with
     * a state derived from the session.
     */
    internal val authState = MutableStateFlow(AuthState(false, false, null, 7))

    /**
     * Only a saved session whose isRegistered is true is restored. Unreadable JSON or any other
     * failure is logged, and the holder starts with no session.
     */
    init {
        try {
            val encodeAuthInfo = authPrefs.authInfo
            if (encodeAuthInfo != null) {
                val savedAuthInfo = Json.decodeFromString(AuthInfo.serializer(), encodeAuthInfo)
                if (savedAuthInfo.isRegistered) {
                    setAuthInfo2(savedAuthInfo)
                }
            }
        } catch (throwable: Throwable){
            Timber.e(throwable, "Can't login after start android component")
        }
    }




    /**
     * Returns null when there is no session. It returns the cached token only when it exists,
     * passes isNotExpired with the given margin, and no refresh is forced. Otherwise it refreshes,
     * which may throw ExpiredTokenException, RefreshFailedException, ApiException or IOException.
     */
    override suspend fun getAccessToken(forceRefresh: Boolean, timeToRefreshBeforeExpireSec: Duration): String? {
        authInfo ?: return null

        val info = authInfo
        val accessToken = info?.accessToken
        return if (accessToken != null
            && accessToken.isNotExpired(timeToRefreshBeforeExpireSec)
            && !forceRefresh
        ) {
            accessToken.token
        } else {
            refreshAccessToken().token
        }
    }

    /**
     * Reports 0 both when there is no session and when the session has a null clientId.
     */
    override val clientId: Long
        get() = authInfo?.clientId ?: 0L

    /**
     * The session restored at construction is checked against its tokens: the access token is refreshed
     * when it expires (a spent refresh token ends the session); a failure is logged and leaves the state as
     * the refresh left it.
     */
    override suspend fun tryLogin() {
        authInfo ?: return
        try {
            getAccessToken(false, Duration.ZERO)
        } catch (e: IOException) {
            Timber.tag("AuthHolder").w(e, "Can't login after start app")
        }
    }

    fun getAuthInfoCopy(): AuthInfo? = authInfo?.copy()

    override fun getSafeAuthInfo(): AuthInfo? = getAuthInfoCopy()

    /**
     * Reads the flow value set by the delegate rather than checking authInfo directly.
     */
    override val isLoggedIn: Boolean
        get() = authState.value.isFullyAuthorized

    fun isAuthorized(): Boolean = isLoggedIn



    /**
     * Sentry's user is first cleared and then set again, so the phone number and client id of a
     * previous session are replaced. An unregistered session leaves Sentry's user unchanged.
     */
    override fun setAuthInfo2(newAuthInfo: AuthInfo) {
        authInfo = newAuthInfo
        if (newAuthInfo.isRegistered) {
            val user = User()
            user.username = newAuthInfo.phoneNumber
            user.id = newAuthInfo.clientId.toString()
            Sentry.setUser(null)
            Sentry.setUser(user)
        }
    }

    /**
     * Clearing authInfo already makes the delegate write null to preferences; the explicit write
     * below clears them again.
     */
    fun logout(reason: LogoutReason) {
        authInfo = null
        authPrefs.authInfo = null

        Sentry.setUser(null)
    }

    private suspend fun refreshAccessToken(): AuthToken {
        // A refresh token that is missing or already expired gives null, which skips the network
        // call and leads to the forced logout below.
        val refreshToken = authInfo?.refreshToken?.takeIf { it.isNotExpired() }?.token
        Timber.tag("AuthHolder").d("try to refresh access token ${authInfo?.toLogString()}")
        if (refreshToken != null) {
            // Captured before waiting for the lock. For example, callers A and B both see token
            // T1; A refreshes to T2; B then finds T2 differs from T1 and returns it without a
            // second request.
            val previousAccessToken = authInfo?.accessToken
            val currentPhoneNumber = authInfo?.phoneNumber.orEmpty()
            try {
                mutex.withLock {
                    // another caller may have refreshed the token while this one waited for the lock
                    val currentAccessToken = authInfo?.accessToken
                    if (currentAccessToken != null && currentAccessToken != previousAccessToken) {
                        return currentAccessToken
                    }

                    val refreshTokenRequest = RefreshTokenRequest(refreshToken)
                    val result = authApi.refreshToken(refreshTokenRequest)
                    val updatedAccessToken = authTokenMapper.toDomain(result.accessToken)
                    val updatedRefreshToken = authTokenMapper.mapToken(result.refreshToken)

                    // The new session keeps the old clientId and phone number, is always marked
                    // registered, and stamps the refresh time.
                    val currentClientId = clientId
                    authInfo = AuthInfo(
                        clientId = currentClientId,
                        isRegisteredUser = true,
                        phoneNumber = currentPhoneNumber,
                        accessToken = updatedAccessToken,
                        refreshToken = updatedRefreshToken,
                        lastRefreshTokenDate = Clock.System.now()
                    )
                    Timber.tag("AuthHolder").d("access token updated success ${authInfo?.toLogString()}")
                    return updatedAccessToken
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                // handleRefreshError always throws, so execution continues below only when no
                // usable refresh token existed.
                handleRefreshError(throwable)
            }
        }

        val currentAuthInfo = authInfo
        // Diagnostics are attached only when a refresh token exists but has expired and a clientId
        // is known. The extras are set just for this warning and removed right after.
        if (currentAuthInfo?.refreshToken?.isNotExpired() == false && currentAuthInfo.clientId != null) {
            val extras = mapOf("aInfo" to currentAuthInfo.toLogString())
            for ((key, value) in extras) {
                Sentry.setExtra(key, value.toString())
                Timber.d("$key: $value")
            }
            Timber.w("Access and refresh tokens are expired. Just logout")
            for (key in extras.keys) {
                Sentry.removeExtra(key)
            }
        }

        // Ends the session, notifies tokenRefresher, and reports the expiry to the caller as an
        // exception.
        logout(LogoutReason.AccessAndRefreshTokensExpired)
        tokenRefresher.onLogout()
        throw ExpiredTokenException(null)
    }

    // logs out on API errors; errors other than IO ones are logged and wrapped
    private suspend fun handleRefreshError(t: Throwable): Nothing {
        if (t is ApiException){
            logout(LogoutReason.AccessAndRefreshTokensExpired)
            tokenRefresher.onLogout()
        } else if (t !is IOException) {
            logError(Timber.tag("AuthHolder"), t, "Refreshing token is failed", emptyArray(),
                mapOf("authInfo" to authInfo?.toLogString())
            )
            throw RefreshFailedException(t)
        }
        throw t
    }

    companion object
}
