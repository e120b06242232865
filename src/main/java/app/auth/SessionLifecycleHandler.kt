/*
 * Runs one of two session tasks from run(), chosen by the constructor used. The four Any fields
 * are cast back per kind, so holder, sink, handlerDependency and screenState mean different
 * objects in each branch. The logout branch resets chat, removes the owner from the stored push
 * token, clears the Sentry user and the shown-screens set, then traces the result if a flag is on.
 * The start branch reads saved auth JSON and then either logs in through TryLoginUseCase or logs
 * out through SessionRestoreUseCase, recording a named operation in OperationsTracker after each
 * call.
 */
package app.auth

import app.auth.action.RestoreSession
import auth.LogoutReason
import app.chat.ChatManager
import app.errors.NamedFailure
import app.errors.OperationType
import app.errors.OperationsTracker
import app.features.FeatureFlag
import app.prefs.AuthPrefs
import app.push.PushProcessingLogger
import app.push.PushTokenHolder
import app.push.PushTokenInfo
import app.screens.ScreensFirstTimeDisplayHolder
import app.coroutines2.CardUrlProvider
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import timber.log.Timber

// kind 0 clears session data on logout, kind 1 restores the saved login on app start
internal class SessionLifecycleHandler private constructor(
    private val kind: Int,
    private val holder: Any,
    private val sink: Any,
    private val handlerDependency: Any,
    private val screenState: Any,
    dispatcher: CoroutineDispatcher?
) : CardUrlProvider(dispatcher) {

    /**
     * No dispatcher is passed to CardUrlProvider; holder is PushTokenHolder, sink is ChatManager,
     * handlerDependency is PushProcessingLogger and screenState is ScreensFirstTimeDisplayHolder.
     */
    constructor(
        chatManager: ChatManager,
        pushTokenHolder: PushTokenHolder,
        pushProcessingLogger: PushProcessingLogger,
        screensFirstTimeDisplayHolder: ScreensFirstTimeDisplayHolder
    ) : this(0, pushTokenHolder, chatManager, pushProcessingLogger, screensFirstTimeDisplayHolder, null)

    /**
     * holder is TryLoginUseCase, sink is AuthPrefs, handlerDependency is SessionRestoreUseCase and
     * screenState is OperationsTracker.
     */
    constructor(
        authPrefs: AuthPrefs,
        tryLoginUseCase: TryLoginUseCase,
        sessionRestoreUseCase: SessionRestoreUseCase,
        operationsTracker: OperationsTracker,
        dispatcher: CoroutineDispatcher
    ) : this(1, tryLoginUseCase, authPrefs, sessionRestoreUseCase, operationsTracker, dispatcher)

    override suspend fun run() {
        when (kind) {
            0 -> {
                (sink as ChatManager).reset()
                val tokenHolder = holder as PushTokenHolder
                val tokenInfo = tokenHolder.getPushTokenInfo2()
                if (tokenInfo != null) {
                    // Keeps the token but drops its owner
                    tokenHolder.setPushTokenInfo(PushTokenInfo(tokenInfo.token, null))
                }
                Sentry.getCurrentHub().configureScope { scope -> scope.user = null }
                (screenState as ScreensFirstTimeDisplayHolder).shownScreens.clear()
                val logger = handlerDependency as PushProcessingLogger
                if (logger.featureFlagStore.isEnabled(FeatureFlag.TRACE_PUSH_PROCESSING)) {
                    // Reads the token again after the update, so the trace shows the stored value
                    // with a null owner when a token existed.
                    val token = tokenHolder.getPushTokenInfo2()
                    Timber.d("PPL OnLogout Token owner has been cleared newTokenInfo=$token")
                }
            }
            else -> {
                val tracker = screenState as OperationsTracker
                val logoutUseCase = handlerDependency as SessionRestoreUseCase
                val result = runCatching {
                    // Null enabledFlags ends the block as a success, so neither login nor logout
                    // runs.
                    val authParams = (sink as AuthPrefs).enabledFlags ?: return@runCatching
                    val authInfo = Json.decodeFromString(AuthInfo.serializer(), authParams)
                    // Login is tried if the user is registered and at least one token is valid.
                    // For example, an expired access token with a valid refresh token still logs
                    // in.
                    if (authInfo.isRegistered() && (authInfo.accessToken.isValid() || authInfo.refreshToken.isValid())) {
                        val operation = NamedFailure(OperationType.unit, "tryLogin.loginUseCase")
                        (holder as TryLoginUseCase).invokeSafely(ActionEvent(authInfo, false))
                        // Recorded only after the login call returns; if that call throws, the
                        // error path below runs instead.
                        tracker.record(operation)
                    } else {
                        val operation = NamedFailure(OperationType.unit, "tryLogin.logoutUseCase")
                        logoutUseCase.execute(RestoreSession(LogoutReason.AccessAndRefreshTokensExpired))
                        tracker.record(operation)
                    }
                }
                val error = result.exceptionOrNull()
                // A throw from decoding, login or the first logout lands here and triggers a
                // second logout with reason Unknown. A throw from that logout is not caught and
                // leaves run().
                if (error != null) {
                    Timber.e(error, "Can't login after start app")
                    val operation = NamedFailure(OperationType.unit, "tryLogin.logoutUseCase")
                    logoutUseCase.execute(RestoreSession(LogoutReason.Unknown))
                    tracker.record(operation)
                }
            }
        }
    }
}
