/*
 * Runs a VideoFeedPreloader block for the holder in the holder's callback context, suspending
 * until it finishes.
 */
package app.session6

import app.request.SystemHelper
import kotlinx.coroutines.withContext

class SessionObserver(private val holder: SystemHelper) {
    suspend fun observe() {
        val f = holder.callback
        val g = VideoFeedPreloader(holder, null)

        withContext(f, g)
    }
}
