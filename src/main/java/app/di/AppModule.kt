package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.work.ListenableWorker
import app.auth2.AuthConfigFactory
import app.prefs.AppPreferences
import app.push.PushStatusChecker
import app.setup2.AppEnvironmentSetup
import app.timeout2.BuildVariantProvider
import app.workers.AppWorkerFactory
import app.workers.ChildWorkerFactory
import com.dradadex.sdk.g_2
import com.valvotra.bnpl.data.database.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds
import holders.TaggedHolder
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import properties.PropertiesProvider
import repository.PushHistoryRepository
import timing.HandlerTimer

/**
 * The app-wide bindings that the application injects.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {

    /** Worker factories, keyed by worker class; none is bound yet. */
    @Multibinds
    abstract fun childWorkerFactories(): Map<Class<out ListenableWorker>, ChildWorkerFactory>

    companion object {

        @Provides
        @Singleton
        fun appPreferences(@Named("common_prefs") preferences: SharedPreferences): AppPreferences =
            AppPreferences(preferences)

        @Provides
        @Singleton
        fun buildVariantProvider(@ApplicationContext context: Context): BuildVariantProvider =
            BuildVariantProvider(context)

        @Provides
        @Singleton
        fun json(): Json = Json { ignoreUnknownKeys = true }

        @Provides
        @Singleton
        fun appEnvironmentSetup(
            commonPrefs: AppPreferences,
            buildVariantProvider: BuildVariantProvider,
            json: Json,
        ): AppEnvironmentSetup = AppEnvironmentSetup(commonPrefs, buildVariantProvider, AuthConfigFactory(), json)

        /** The application's events sender by timeout: it flushes the pending events every 10 s. */
        @Provides
        @Singleton
        fun eventsSenderByTimeout(): TaggedHolder =
            TaggedHolder(null as g_2?, HandlerTimer(Looper.getMainLooper()))

        @Provides
        @Singleton
        fun appWorkerFactory(
            workers: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>,
        ): AppWorkerFactory = AppWorkerFactory(workers)

        /** The push-status check of the start's view model (`MainViewModel.events`), on the app database's history DAO. */
        @Provides
        fun pushStatusChecker(database: AppDatabase, properties: PropertiesProvider): PushStatusChecker =
            PushStatusChecker(PushHistoryRepository(database.getHistoryDao()), properties, Dispatchers.IO)
    }
}
