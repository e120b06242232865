package app.polling

import kotlin.time.Duration

/**
 * One polling request: returns the delay to wait before the next request, paired with the value
 * it fetched.
 */
interface Poller<P, T> {
    suspend fun serialize(params: P): Pair<Duration, T>
}
