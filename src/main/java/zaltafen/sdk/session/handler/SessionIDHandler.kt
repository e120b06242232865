/*
 * Validates and applies session ids, gated by a boolean preference, and logs each resulting
 * answer. A lazily resolved interactor from the dependency container supplies the preferences,
 * current id, starter, terminator, timer and scheduler, and each entry method reads it first.
 * Setting a new valid id launches termination of the previous id and start of the new one on
 * coroutine scopes without waiting for either. Terminating and updating hand tasks to the
 * scheduler instead.
 */
package zaltafen.sdk.session.handler

import app.provider2.CoroutineScopeProvider
import app.flags.FeatureFlags
import injection.DependencyGraph
import interactor.SessionInteractor
import interactor.SessionTask
import io.SessionScheduler
import io.sentry.config.currentInstance
import kotlinx.coroutines.launch
import zaltafen.sdk.session.utils.SessionIDAnswers
import timer.SessionTimer
import validation.SessionIdValidator

object SessionIDHandler {

    private const val className = "SessionIDHandler"


    /**
     * Resolved once under a lock; if the block throws (feature flag enabled or no current
     * instance), the lazy stays uninitialized and the next access runs the checks again.
     */
    private val sessionIDInteractor: SessionInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (FeatureFlags.isEnabled()) {
            throw IllegalStateException("Используйте SID.Initializer.initialize(application: Application, clientId: String) для инициализации библиотеки, прежде чем использовать методы.")
        }
        // Интерактор берётся из контейнера зависимостей SDK
        val cacheStore = currentInstance()
            ?: throw IllegalStateException("Класс ${SessionInteractor::class.java} не инициализирован.}")
        (cacheStore.dependencies as DependencyGraph).container
            .get(null, null, SessionInteractor::class) as SessionInteractor
    }

    /**
     * Logs the answer's toString and returns the same answer so callers can end with it.
     */
    private fun SessionIDAnswers.alsoLogAnswers(): SessionIDAnswers = also {
        logSuccess(message = it.toString())
    }

    /**
     * Установить Session ID
     * @param sessionID еще не используемый UUID
     * @return [SessionIDAnswers] статус операции
     */
    internal fun setSessionID(sessionID: String): SessionIDAnswers {

        // Lowercasing happens before validation and storage, so "ABC" and "abc" compare equal to
        // currentSessionId.
        val validSessionID = sessionID.lowercase()

        val interactor = sessionIDInteractor
        val answer = if (interactor.preferences.getBoolean("sber_id_session_id_app_enabled_key", false)) {
            // Checks run in order and the first failure wins: a string of 40 spaces returns
            // IDIsTooShort, not IDIsTooLong.
            val (isValid, validationAnswer) = when {
                validSessionID.isBlank() -> false to SessionIDAnswers.IDIsTooShort
                validSessionID.length > 36 -> false to SessionIDAnswers.IDIsTooLong
                !SessionIdValidator.regex.matches(validSessionID) -> false to SessionIDAnswers.IDIsNotValid
                else -> true to SessionIDAnswers.Started
            }
            // The previous session is terminated only when the id changes to a new id that passes
            // validation and is stored.
            if (isValid && validSessionID != interactor.currentSessionId) {
                val previousSessionId = interactor.currentSessionId
                val terminator = interactor.sessionTerminator
                // No termination is launched when no previous id is stored.
                if (!previousSessionId.isBlank()) {
                    (terminator.scopeProvider as CoroutineScopeProvider).scope().launch {
                        terminator.terminate(previousSessionId)
                    }
                }
            }
            // Re-setting the current id skips termination but still stores it, launches start
            // again and returns Started.
            if (isValid) {
                interactor.currentSessionId = validSessionID
                val starter = interactor.sessionStarter
                (starter.scopeProvider as CoroutineScopeProvider).scope().launch {
                    starter.start(validSessionID)
                }
            }
            validationAnswer
        } else {
            SessionIDAnswers.FeatureIsDisabledNow
        }

        return answer.alsoLogAnswers()
    }

    /**
     * Остановить обновление сессии по переданному Session UUID
     */
    internal fun stopUpdatingSession() {
        val sessionTimer = sessionIDInteractor.sessionTimer as SessionTimer
        // With no running timer this returns early and leaves sessionId unchanged.
        val timer = sessionTimer.timer ?: return
        timer.cancel()
        sessionTimer.sessionId = ""
    }

    /**
     * Завершить текущую Session id
     * @return [SessionIDAnswers] статус операции
     */
    internal fun terminateSession(): SessionIDAnswers {
        val interactor = sessionIDInteractor
        val answer = if (interactor.preferences.getBoolean("sber_id_session_id_app_enabled_key", false)) {
            (interactor.scheduler as SessionScheduler).execute(SessionTask(interactor, 0))
            SessionIDAnswers.Stopped
        } else {
            SessionIDAnswers.FeatureIsDisabledNow
        }

        return answer.alsoLogAnswers()

    }

    /**
     * Обновить переданный Session UUID
     */
    internal fun updateSession() {
        // Unlike the other scheduler call, this is not gated by the preference and reports nothing
        // back.
        val interactor = sessionIDInteractor
        (interactor.scheduler as SessionScheduler).execute(SessionTask(interactor, 1))
    }

}
