package app.session2

import app.model2.TimestampedKey

/**
 * Holds a single TimestampedKey, exposed as sessionRepository.
 */
class SessionHolder(
    val sessionRepository: TimestampedKey
) {
    /** The app is in the foreground again: the mark of when it went to the background is spent. */
    fun onStart() {
        sessionRepository.timestamp = null
    }

    companion object
}
