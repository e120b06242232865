package com.valvotra.bnpl.data.database

import android.content.Context
import androidx.room.Room
import app.auth.AuthHolder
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
 * The app's Room database ([AppDatabase], built by the tree's generated [AppDatabase_Impl]) and the notifications'
 * repository over its notifications DAO.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppDatabaseModule {

    @Provides
    @Singleton
    fun appDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder<AppDatabase>(context, DATABASE_NAME) { AppDatabase_Impl() }.build()

    @Provides
    @Singleton
    fun notificationRepository(database: AppDatabase, authHolder: AuthHolder): NotificationRepository =
        NotificationRepository(
            database.getNotificationDao(), authHolder, CoroutineScope(SupervisorJob() + Dispatchers.IO), Dispatchers.IO,
        )

    const val DATABASE_NAME = "app_database.db"
}
