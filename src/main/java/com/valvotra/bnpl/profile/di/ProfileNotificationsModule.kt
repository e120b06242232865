package com.valvotra.bnpl.profile.di

import android.content.Context
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.auth.AuthHolder
import app.db.notifications.NotificationConverters
import app.notifications.NotificationRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The notifications' repository that the profile reads its unread mark from ([NotificationRepository.countUnread]),
 * while the app's own database (`AppDatabase`, the notification centre's issue) is not in the graph: the
 * repository over a database that holds the one table its query reads (`local_notifications`). To be dropped
 * when the app's database binds the repository.
 */
@Module
@InstallIn(SingletonComponent::class)
object ProfileNotificationsModule {

    @Provides
    @Singleton
    fun notificationRepository(@ApplicationContext context: Context, authHolder: AuthHolder): NotificationRepository {
        val database = Room.databaseBuilder(context, "local_notifications.db") { LocalNotificationsDatabase() }.build()
        return NotificationRepository(
            NotificationConverters(database), authHolder, CoroutineScope(SupervisorJob() + Dispatchers.IO), Dispatchers.IO,
        )
    }

    class LocalNotificationsDatabase : RoomDatabase() {

        override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, HASH, HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `local_notifications` (`created_at` TEXT NOT NULL, `read_at` TEXT, `client_id` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) = connection.execSQL("DROP TABLE IF EXISTS `local_notifications`")
            override fun onCreate(connection: SQLiteConnection) {}
            override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
            override fun onPreMigrate(connection: SQLiteConnection) {}
            override fun onPostMigrate(connection: SQLiteConnection) {}
            override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
        }

        override fun createInvalidationTracker() = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "local_notifications")

        override fun clearAllTables() = performClear(false, "local_notifications")

        private companion object {
            const val HASH = "5b0c4f0f6c7a4a8e9d1e2f3a4b5c6d7e"
        }
    }
}
