package com.valvotra.bnpl.push.status

import analytics.AnalyticsManager
import analytics.PushAnalyticsEventBuilder
import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.api3.PushApi
import app.network.NetworkConnectivity
import app.push.PushStatusReporter
import app.pushstatus.PushStatusSender
import app.workers.ChildWorkerFactory
import com.valvotra.bnpl.data.database.AppDatabase
import com.valvotra.bnpl.push.WorkerKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import repository.PushHistoryRepository

/**
 * The push delivery-status report: its enqueuer ([PushStatusSender], on the app's WorkManager), the worker it
 * enqueues ([PushStatusUpdater.UpdatePushStatusWorker], made by the app's worker factory) and the reporter the
 * worker runs, which keeps the statuses sent in the app's database (its history DAO).
 */
@Module
@InstallIn(SingletonComponent::class)
object PushStatusModule {

    @Provides
    fun pushStatusSender(@ApplicationContext context: Context): PushStatusSender = PushStatusSender(WorkManager.getInstance(context))

    @Provides
    fun pushStatusReporter(
        pushApi: PushApi,
        database: AppDatabase,
        analyticsManager: AnalyticsManager,
        @ApplicationContext context: Context,
    ): PushStatusReporter = PushStatusReporter(
        pushApi,
        PushHistoryRepository(database.getHistoryDao()),
        analyticsManager,
        PushAnalyticsEventBuilder(),
        Dispatchers.IO,
        context,
        NetworkConnectivity(context),
    )

    @Provides
    @IntoMap
    @WorkerKey(PushStatusUpdater.UpdatePushStatusWorker::class)
    fun updatePushStatusWorker(reporter: Provider<PushStatusReporter>): ChildWorkerFactory = object : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters) =
            PushStatusUpdater.UpdatePushStatusWorker(appContext, params, reporter.get())
    }
}
