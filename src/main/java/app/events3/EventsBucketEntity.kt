package app.events3

/**
 * One row of `events_buckets`: a stored bucket of events (as JSON) waiting to be sent, the time it
 * was stored and how many sends were tried.
 */
data class EventsBucketEntity(
    val eventsBucketJson: String,
    val id: Long,
    val timestamp: Long,
    val attemptToSend: Int,
)
