package app.db.notifications

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.data.local.IsoDateTimeUtils
import app.data.local.NotificationType
import app.loyalty.NotificationEntity
import app.push.PushSource
import kotlin.reflect.KClass

// For the notifications' DAO (the database's generated AppDatabase_Impl builds it over itself;
// NotificationRepository reads through it): the database its queries run on, the notification centre's page of a
// client's notifications (newest first) and the read mark of one notification.
class NotificationConverters(val database: RoomDatabase) {

    suspend fun page(clientId: Long, limit: Int, offset: Int): List<NotificationEntity> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(PAGE).use { statement ->
                statement.bindLong(1, clientId)
                statement.bindLong(2, limit.toLong())
                statement.bindLong(3, offset.toLong())
                val id = getColumnIndexOrThrow(statement, "id")
                val client = getColumnIndexOrThrow(statement, "client_id")
                val timestamp = getColumnIndexOrThrow(statement, "timestamp")
                val title = getColumnIndexOrThrow(statement, "title")
                val text = getColumnIndexOrThrow(statement, "text")
                val deeplink = getColumnIndexOrThrow(statement, "deeplink")
                val type = getColumnIndexOrThrow(statement, "type")
                val isRead = getColumnIndexOrThrow(statement, "is_read")
                val externalId = getColumnIndexOrThrow(statement, "external_id")
                val pushSource = getColumnIndexOrThrow(statement, "push_source")
                val list = ArrayList<NotificationEntity>()
                while (statement.step()) {
                    val typeName = statement.getText(type)
                    list.add(
                        NotificationEntity(
                            statement.getText(id),
                            statement.getLong(client),
                            IsoDateTimeUtils.fromIsoString(statement.getText(timestamp))!!,
                            statement.getText(title),
                            statement.getText(text),
                            statement.getText(deeplink),
                            NotificationType.entries.firstOrNull { it.typeName == typeName } ?: NotificationType.UNKNOWN,
                            statement.getLong(isRead) != 0L,
                            if (statement.isNull(externalId)) null else statement.getText(externalId),
                            if (statement.isNull(pushSource)) null else PushSource.valueOf(statement.getText(pushSource)),
                        )
                    )
                }
                list
            }
        }

    /** Marks the notification [id] read (`OrderBannerUseCase`'s clearing of an opened notification). */
    suspend fun clear(id: String) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(MARK_READ).use { statement ->
                statement.bindText(1, id)
                statement.step()
            }
        }
    }

    companion object {
        private const val PAGE = "SELECT * FROM notifications WHERE client_id = ? ORDER BY timestamp DESC LIMIT ? OFFSET ?"
        private const val MARK_READ = "UPDATE notifications SET is_read = 1 WHERE id = ?"

        /** The type converters this DAO needs (none), as `AppDatabase_Impl.getRequiredTypeConverterClasses` asks. */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
