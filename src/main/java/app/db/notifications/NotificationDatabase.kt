package app.db.notifications

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.local.IsoDateTimeUtils
import app.loyalty.BackendStatus
import app.loyalty.NotificationHistoryEntity
import app.loyalty.SendStatus

/**
 * For `NotificationInsertFunction`, `NotificationUpdateAdapter` and `NotificationQueryFunction`: the
 * generated history DAO (`notifications_history`) over the database, with the statements they run; the database
 * holds it as its history DAO (`AppDatabase.getHistoryDao`, `events.EventRequest`). The queries and deletes below are
 * those that `app.push.PushStatusChecker` runs on it (as its `app.db.PushHistoryDao`).
 */
open class NotificationDatabase(val database: RoomDatabase) {
    val notificationInsertAdapter = NotificationInsertAdapter(this, 1)
    val notificationUpdateAdapter = NotificationUpdateAdapter(this)

    /** Inserts [entity] and returns its row id. */
    suspend fun insert(entity: NotificationHistoryEntity): Long =
        performSuspending(database, false, true, NotificationInsertFunction(this, entity, 0)) as Long

    /** Updates the row of [entity]'s id. */
    suspend fun update(entity: NotificationHistoryEntity) {
        performSuspending(database, false, true, NotificationInsertFunction(this, entity, 1))
    }

    /** The rows that carry an external id (the push's id). */
    suspend fun getPushesWithExternalId(): List<NotificationHistoryEntity> =
        select("SELECT * FROM notifications_history WHERE external_id != ''")

    /** The rows without an external id (an empty one: the column holds no NULL). */
    suspend fun getPushesWithoutExternalId(): List<NotificationHistoryEntity> =
        select("SELECT * FROM notifications_history WHERE external_id = ''")

    /** The rows of the push [externalId]. */
    suspend fun findPushesByExternalId(externalId: String): List<NotificationHistoryEntity> =
        select("SELECT * FROM notifications_history WHERE external_id = ?", externalId)

    suspend fun deleteAll() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM notifications_history").use { it.step() }
        }
    }

    /** Deletes the rows of [ids]. */
    suspend fun deletePushes(ids: List<Long>) {
        val sql = "DELETE FROM notifications_history WHERE id IN (${ids.joinToString(",") { "?" }})"
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use {
                ids.forEachIndexed { index, id -> it.bindLong(index + 1, id) }
                it.step()
            }
        }
    }

    private suspend fun select(sql: String, vararg args: String): List<NotificationHistoryEntity> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
                val rows = ArrayList<NotificationHistoryEntity>()
                while (statement.step()) rows.add(read(statement))
                rows
            }
        }

    /** One row, read the way the insert adapter writes it (statuses by name, dates as ISO text). */
    private fun read(s: SQLiteStatement): NotificationHistoryEntity {
        fun text(column: String) = getColumnIndexOrThrow(s, column).let { if (s.isNull(it)) null else s.getText(it) }
        return NotificationHistoryEntity(
            s.getLong(getColumnIndexOrThrow(s, "id")),
            text("client_id")!!,
            text("push_title"),
            text("external_id")!!,
            SendStatus.valueOf(text("processing_status")!!),
            BackendStatus.valueOf(text("push_status")!!),
            IsoDateTimeUtils.fromIsoString(text("change_status_date")),
            IsoDateTimeUtils.fromIsoString(text("create_date"))!!,
            s.getLong(getColumnIndexOrThrow(s, "is_checked_processing_status")) != 0L,
            text("processing_description"),
        )
    }
}
