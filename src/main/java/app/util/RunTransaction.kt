package app.util

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * For `app.notifications2.NotificationsFlowUseCase`: runs [block] on a connection of [database] (read
 * only or writing, in a transaction or not), as Room's generated DAOs do.
 */
suspend fun <R> runTransaction(database: RoomDatabase, block: (SQLiteConnection) -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
    performSuspending(database, isReadOnly, inTransaction, block)
