package com.valvotra.bnpl.push

import androidx.work.ListenableWorker
import app.push.ObtainPushTokenUseCase
import app.push.PushProcessingLogger
import app.workers.ChildWorkerFactory
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import javax.inject.Provider
import kotlin.reflect.KClass

/** The key of a worker's factory in the app's worker factories (`app.workers.AppWorkerFactory`). */
@MapKey
annotation class WorkerKey(val value: KClass<out ListenableWorker>)

/**
 * The push token worker that `app.push.PushTokenWorkScheduler` enqueues, made by the app's worker factory
 * with the app's token use case.
 */
@Module
@InstallIn(SingletonComponent::class)
object PushWorkersModule {

    @Provides
    @IntoMap
    @WorkerKey(PushTokenUpdater.ObtainAndSendPushTokenWorker::class)
    fun obtainAndSendPushTokenWorker(
        useCase: Provider<ObtainPushTokenUseCase>,
        logger: PushProcessingLogger,
    ): ChildWorkerFactory = object : ChildWorkerFactory {
        override fun create(appContext: android.content.Context, params: androidx.work.WorkerParameters) =
            PushTokenUpdater.ObtainAndSendPushTokenWorker(appContext, params, useCase.get(), logger)
    }
}
