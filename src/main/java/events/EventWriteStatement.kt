/*
 * Room delete-or-update adapter chosen by mode. Mode 0 deletes a bucket by id, mode 1 rewrites
 * every bucket column, and any other value deletes an event row by id. The positions used in bind
 * must stay in step with the placeholders in createQuery.
 */
package events

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import app.events3.EventJsonEntity
import app.events3.EventsBucketEntity

class EventWriteStatement(val mode: Int) : EntityDeleteOrUpdateAdapter<Any>() {

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (mode) {
            0 -> {
                val bucket = entity as EventsBucketEntity
                statement.bindLong(1, bucket.id)
            }
            1 -> {
                val bucket = entity as EventsBucketEntity
                val id = bucket.id
                statement.bindLong(1, id)
                statement.bindText(2, bucket.eventsBucketJson)
                statement.bindLong(3, bucket.timestamp)
                statement.bindLong(4, bucket.attemptToSend.toLong())
                // The same id fills parameter 1 (SET id) and parameter 5 (WHERE id). For example,
                // bucket 7 is matched by id 7 and keeps id 7.
                statement.bindLong(5, id)
            }
            else -> {
                val event = entity as EventJsonEntity
                statement.bindLong(1, event.id)
            }
        }
    }

    override fun createQuery(): String {
        return when (mode) {
            0 -> "DELETE FROM `events_buckets` WHERE `id` = ?"
            // OR ABORT stops this statement on a constraint conflict and undoes its changes.
            1 -> "UPDATE OR ABORT `events_buckets` SET `id` = ?,`events_bucket_json` = ?,`timestamp` = ?,`attempt_to_send` = ? WHERE `id` = ?"
            else -> "DELETE FROM `events` WHERE `id` = ?"
        }
    }
}
