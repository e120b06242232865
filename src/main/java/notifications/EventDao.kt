package notifications

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** For `AppDatabase.getEventDao`: the DAO of the `events` table (nothing on the build queries it yet). */
interface EventDao

/** For `AppDatabase_Impl`: the generated [EventDao] over the database. */
class EventDatabase(val database: RoomDatabase) : EventDao {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
