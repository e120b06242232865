package app.rating

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import analytics.AnalyticsManager
import app.auth.AuthHolder
import app.orderdetails.OrderInfoCoroutine
import app.screens.ScreensLoader
import bus.UserNotificationsBus
import dagger.hilt.android.qualifiers.ApplicationContext
import result.ResultConfigBuilder
import usecases.PrepareResultScreenComponentsUseCase
import app.api3.ClientApi
import app.workers.ChildWorkerFactory
import com.valvotra.bnpl.presentation.module.rateapp.StoreRatingWorker
import com.valvotra.bnpl.push.WorkerKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import javax.inject.Provider

/**
 * The stars sheet's dependencies (RateAppFragment's model, each sheet with its own navigator), the background
 * store of a rating on the app's WorkManager, and the worker that [RatingBackgroundOperationsExecutor] enqueues on the app's WorkManager ([StoreRatingWorker]), made
 * by the app's worker factory with the app's client API.
 */
@Module
@InstallIn(SingletonComponent::class)
object RatingModule {

    @Provides
    @IntoMap
    @WorkerKey(StoreRatingWorker::class)
    fun storeRatingWorker(api: Provider<ClientApi>): ChildWorkerFactory = object : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters) = StoreRatingWorker(appContext, params, api.get())
    }

    @Provides
    fun ratingBackgroundOperationsExecutor(@ApplicationContext context: Context): RatingBackgroundOperationsExecutor =
        RatingBackgroundOperationsExecutor(WorkManager.getInstance(context))

    @Provides
    fun ratingDependencies(
        storage: ScreensLoader,
        executor: RatingBackgroundOperationsExecutor,
        authHolder: AuthHolder,
        analyticsManager: AnalyticsManager,
        notificationsBus: UserNotificationsBus,
        resultScreens: PrepareResultScreenComponentsUseCase,
        resultConfigBuilder: ResultConfigBuilder,
    ): RatingDependencies = RatingDependencies(
        OrderInfoCoroutine(),
        storage,
        executor,
        authHolder,
        analyticsManager,
        notificationsBus,
        resultScreens,
        resultConfigBuilder,
    )
}
