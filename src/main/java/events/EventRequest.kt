package events

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** Gap filled for `AppDatabase.getHistoryDao`: the DAO of `notifications_history`, generated over the database. */
class EventRequest(val database: RoomDatabase) {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
