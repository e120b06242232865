/*
 * Runs a SessionTask for this loader through runInterruptible while holding a permit, so the
 * semaphore's permit count caps how many loads run at once.
 */
package app.session

import kotlinx.coroutines.sync.Semaphore
import app.repository.SessionRepository
import app.tasks.SessionTask
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible

class SessionLoader(
    val source: ComposerImpl,
    val repository: SessionRepository,
    val dispatcher: Semaphore,
    val config: Feature,
) {

    suspend fun loadSession(): ConfigLoader {
        dispatcher.acquire()
        try {
            val context = SessionTask(this, 3)
            // The finally block frees the permit even on failure or cancellation; a result that is
            // not a ConfigLoader makes the cast throw.
            return runInterruptible(EmptyCoroutineContext, context) as ConfigLoader
        } finally {
            (dispatcher as Semaphore).release()
        }
    }
}
