/*
 * Room insert adapter that serves two tables by mode. Mode 0 binds an events bucket into
 * events_buckets, and any other value binds an event JSON row into events. Bind positions must
 * match the column order in createQuery.
 */
package events

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import app.events3.EventJsonEntity
import app.events3.EventsBucketEntity

class EventInsertStatement(val mode: Int) : EntityInsertAdapter<Any>() {

    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (mode) {
            0 -> {
                val bucket = entity as EventsBucketEntity
                statement.bindLong(1, bucket.id)
                statement.bindText(2, bucket.eventsBucketJson)
                statement.bindLong(3, bucket.timestamp)
                // attemptToSend is converted with toLong so it can go through bindLong.
                statement.bindLong(4, bucket.attemptToSend.toLong())
            }
            else -> {
                val event = entity as EventJsonEntity
                statement.bindLong(1, event.id)
                statement.bindText(2, event.eventJson)
            }
        }
    }

    override fun createQuery(): String {
        return when (mode) {
            // nullif(?, 0) stores a bound id of 0 as NULL, so an entity with id 0 never inserts
            // the literal key 0. OR ABORT aborts the statement on a constraint conflict.
            0 -> "INSERT OR ABORT INTO `events_buckets` (`id`,`events_bucket_json`,`timestamp`,`attempt_to_send`) VALUES (nullif(?, 0),?,?,?)"
            else -> "INSERT OR ABORT INTO `events` (`id`,`event_json`) VALUES (nullif(?, 0),?)"
        }
    }
}
