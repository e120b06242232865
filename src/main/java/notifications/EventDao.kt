package notifications

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/** Gap filled for `AppDatabase.getEventDao`: the DAO of the `events` table (nothing on the build queries it yet). */
interface EventDao

/** Gap filled for `AppDatabase_Impl`: the generated [EventDao] over the database. */
class EventDatabase(val database: RoomDatabase) : EventDao {
    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
