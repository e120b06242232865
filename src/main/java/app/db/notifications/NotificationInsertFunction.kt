/*
 * Runs one write of a NotificationHistoryEntity on the connection passed as p1: kind 0 inserts it
 * through the database's insert adapter and returns the new id, and any other kind updates the row
 * that has its id.
 */
package app.db.notifications

import androidx.sqlite.SQLiteConnection
import app.loyalty.NotificationHistoryEntity

class NotificationInsertFunction(
    val database: NotificationDatabase,
    val entity: NotificationHistoryEntity,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // insert, returning the new row id (-1 when no row changed)
            val connection = p1 as SQLiteConnection
            database.notificationInsertAdapter.insertAndReturnId(connection, entity)
        }
        // update by id
        else -> {
            database.notificationUpdateAdapter.handle(p1 as SQLiteConnection, entity)
            Unit
        }
    }
}
