package app.db

import androidx.sqlite.SQLiteConnection
import app.data.local.IsoDateTimeUtils
import app.db.notifications.NotificationConverters
import app.loyalty.NotificationEntity

/**
 * For app.notifications2.SaveNotificationUseCase: the notifications DAO's write of [kind] on a connection of
 * [dao]'s database; kind 4 (the one it makes) stores [value], a [NotificationEntity], replacing one of the same id.
 */
class DaoTransactionBlock(val kind: Int, val dao: NotificationConverters, val value: Any?) : (SQLiteConnection) -> Unit {

    override fun invoke(connection: SQLiteConnection) {
        val entity = value as NotificationEntity
        connection.prepare(INSERT).use { statement ->
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.clientId)
            statement.bindText(3, IsoDateTimeUtils.toIsoString(entity.timestamp))
            statement.bindText(4, entity.title)
            statement.bindText(5, entity.text)
            statement.bindText(6, entity.deeplink)
            statement.bindText(7, entity.type.typeName)
            statement.bindLong(8, if (entity.isRead) 1L else 0L)
            entity.pushExternalId?.let { statement.bindText(9, it) } ?: statement.bindNull(9)
            entity.pushSource?.let { statement.bindText(10, it.name) } ?: statement.bindNull(10)
            statement.step()
        }
    }

    private companion object {
        const val INSERT = "INSERT OR REPLACE INTO notifications " +
            "(id, client_id, timestamp, title, text, deeplink, type, is_read, external_id, push_source) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
    }
}
