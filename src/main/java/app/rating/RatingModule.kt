package app.rating

import android.content.Context
import androidx.work.WorkerParameters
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
 * The worker that [RatingBackgroundOperationsExecutor] enqueues on the app's WorkManager ([StoreRatingWorker]), made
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
}
