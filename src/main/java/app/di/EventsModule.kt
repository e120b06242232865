package app.di

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.api2.EventPublisherApi
import app.database.migrations.EventsMigration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import events.LocationReceiver
import javax.inject.Singleton
import retrofit2.Retrofit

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

    /** The events database: its tables are the ones [EventsMigration] creates. */
    @Provides
    @Singleton
    fun eventsDatabase(@ApplicationContext context: Context): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .name("events.db")
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) = EventsMigration(0, 1).migrate(db)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        )

    /** Through the app's HTTP client, on the main host that the environment setting gives. */
    @Provides
    @Singleton
    fun eventPublisherApi(retrofit: Retrofit): EventPublisherApi = retrofit.create(EventPublisherApi::class.java)
}
