package app.db.notifications

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.loyalty.NotificationHistoryEntity

/**
 * Gap filled for `NotificationInsertFunction`, `NotificationUpdateAdapter` and `NotificationQueryFunction`: the
 * generated history DAO (`notifications_history`) over the database, with the statements they run; the database
 * holds it as its history DAO (`AppDatabase.getHistoryDao`, `events.EventRequest`).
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
}
