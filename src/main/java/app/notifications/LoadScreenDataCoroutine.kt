/*
 * Loads the stored screen data for one session and screen without ever throwing an Exception:
 * failures are logged and replaced by defaults.
 */
package app.notifications

import app.loyalty.ScreenData
import timber.log.Timber

class LoadScreenDataCoroutine(
    private val repository: ScreenDataRepository,
    private val sessionId: Long,
    private val screenId: String,
) {
    suspend operator fun invoke(): ScreenData {
        return try {
            // The session id serves as the client id, and a missing stored record also yields the
            // default.
            repository.store.loadScreenData(clientId = sessionId, screenId = screenId)
                ?: ScreenData(screenId, sessionId, null, 0, 0)
        } catch (error: Exception) {
            Timber.w(error, "Cannot load screenData for screenId=$screenId")
            ScreenData(screenId, sessionId, null, 0, 0)
        }
    }
}
