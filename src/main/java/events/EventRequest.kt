package events

import androidx.room.RoomDatabase
import app.db.notifications.NotificationDatabase
import kotlin.reflect.KClass

/** For `AppDatabase.getHistoryDao`: the DAO of `notifications_history` ([NotificationDatabase]) over the database. */
class EventRequest(database: RoomDatabase) : NotificationDatabase(database) {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
