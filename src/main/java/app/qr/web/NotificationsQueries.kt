package app.qr.web

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.events3.EventsBucketEntity

object NotificationsQueries {
    /**
     * Every query is scoped by client_id, bound as parameter 1.
     */
    private const val MARK_ALL_AS_READ = "UPDATE notifications SET is_read = 1 WHERE client_id = ?"
    private const val HAS_UNREAD = "SELECT EXISTS(SELECT 1 FROM notifications WHERE is_read = 0 AND client_id = ?)"
    private const val COUNT_ALL = "SELECT COUNT(*) FROM notifications WHERE client_id = ?"
    /**
     * Retry backoff by attempt count: a bucket qualifies 5 s after its timestamp on attempt 1, 15
     * s on attempt 2 and 30 s from attempt 3. With now = 100000, attempt 2 needs timestamp <
     * 85000. Buckets with attempt 0 never match.
     */
    private const val SELECT_TO_RETRY =
        "\n        SELECT * FROM events_buckets \n        WHERE \n            (attempt_to_send = 1 AND timestamp < ? - 5000) \n            OR \n            (attempt_to_send = 2 AND timestamp < ? - 15000)\n            OR \n            (attempt_to_send >= 3 AND timestamp < ? - 30000)\n    "

    fun selectToRetry(now: Long): (SQLiteConnection) -> List<EventsBucketEntity> = { connection ->
        val statement = connection.prepare(SELECT_TO_RETRY)
        try {
            // The same now fills all three placeholders, one per attempt band.
            statement.bindLong(1, now)
            statement.bindLong(2, now)
            statement.bindLong(3, now)
            // Columns are looked up by name because the query selects *, so column order is not
            // fixed.
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val jsonIndex = getColumnIndexOrThrow(statement, "events_bucket_json")
            val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
            val attemptIndex = getColumnIndexOrThrow(statement, "attempt_to_send")
            val list = ArrayList<EventsBucketEntity>()
            while (statement.step()) {
                val id = statement.getLong(idIndex)
                val json = statement.getText(jsonIndex)
                val timestamp = statement.getLong(timestampIndex)
                // attempt_to_send is read as Long and narrowed to Int for the entity.
                val attempt = statement.getLong(attemptIndex).toInt()
                list.add(EventsBucketEntity(json, id, timestamp, attempt))
            }
            list
        } finally {
            statement.close()
        }
    }

    fun hasUnread(clientId: Long): (SQLiteConnection) -> Boolean = { connection ->
        val statement = connection.prepare(HAS_UNREAD)
        try {
            statement.bindLong(1, clientId)
            // EXISTS always yields one row of 0 or 1; the false branch covers a step that returns
            // no row.
            if (statement.step()) statement.getLong(0).toInt() != 0 else false
        } finally {
            statement.close()
        }
    }

    fun markAllAsRead(clientId: Long): (SQLiteConnection) -> Unit = { connection ->
        val statement = connection.prepare(MARK_ALL_AS_READ)
        try {
            statement.bindLong(1, clientId)
            // A single step runs the UPDATE; it returns no rows.
            statement.step()
        } finally {
            statement.close()
        }
    }

    fun countAll(clientId: Long): (SQLiteConnection) -> Int = { connection ->
        val statement = connection.prepare(COUNT_ALL)
        try {
            statement.bindLong(1, clientId)
            // COUNT is narrowed to Int; an empty table gives 0.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    fun bindClientId(clientId: Long): (SQLiteStatement) -> Unit = { statement ->
        statement.bindLong(1, clientId)
    }
}

/**
 * For `app.notifications2.NotificationsFlowUseCase`: the notifications DAO's query of [kind] for the
 * client, run on a connection: 5 counts the client's notifications, 4 marks them all read.
 */
class NotificationsQuery(val clientId: Long, val kind: Int) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any = when (kind) {
        5 -> NotificationsQueries.countAll(clientId)(connection)
        else -> NotificationsQueries.markAllAsRead(clientId)(connection)
    }
}
