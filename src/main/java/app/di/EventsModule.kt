package app.di

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.api2.EventPublisherApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import events.LocationReceiver
import javax.inject.Singleton

/**
 * The event bucket sender that the application schedules.
 */
@Module
@InstallIn(SingletonComponent::class)
object EventsModule {

    @Provides
    @Singleton
    fun eventBucketSender(openHelper: SupportSQLiteOpenHelper, api: EventPublisherApi): LocationReceiver =
        LocationReceiver(openHelper, api)
}
