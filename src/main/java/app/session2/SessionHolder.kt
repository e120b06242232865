package app.session2

import app.model2.TimestampedKey

/**
 * Holds a single TimestampedKey, exposed as sessionRepository.
 */
class SessionHolder(
    val sessionRepository: TimestampedKey
) {
    companion object
}
