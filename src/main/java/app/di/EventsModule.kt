package app.di

import app.api2.EventPublisherApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.valvotra.bnpl.data.database.AppDatabase
import events.BucketDao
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
    fun eventBucketSender(database: AppDatabase, api: EventPublisherApi): LocationReceiver =
        LocationReceiver(database.getBucketDao(), api)

    /** The unsent buckets' DAO of the app's database. */
    @Provides
    fun bucketDao(database: AppDatabase): BucketDao = database.getBucketDao()

    /** Through the app's HTTP client, on the main host that the environment setting gives. */
    @Provides
    @Singleton
    fun eventPublisherApi(retrofit: Retrofit): EventPublisherApi = retrofit.create(EventPublisherApi::class.java)
}
