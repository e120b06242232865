package events

/**
 * For `events/ConnectionLambda.kt`: the statements of the `events_buckets` table that a
 * bucket write runs on a connection (insert, delete and update of one bucket).
 */
class EventStatements {
    val bucketInsertAdapter = EventInsertStatement(0)
    val bucketDeleteAdapter = EventWriteStatement(0)
    val bucketUpdateAdapter = EventWriteStatement(1)
}
