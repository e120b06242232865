package analytics

import analytics.events.TimberEventPublisher
import app.analytics3.RepositoryEventTracker
import app.api3.MetricApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import publishing.BucketEventPublisherRepository
import publishing.EventPublisherRepository

/**
 * The analytics manager the screens inject, and the reporters it hands each event to.
 */
@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {

    @Provides
    @Singleton
    fun analyticsManager(
        reporters: Set<@JvmSuppressWildcards EventTracker>,
        paramsHolder: AnalyticsParamsHolder,
    ): AnalyticsManager = AnalyticsTracker2(reporters, paramsHolder)

    @Provides
    fun analyticsSink(sink: EventTrackersSink): AnalyticsSink = sink

    @Provides
    @IntoSet
    fun timberEventPublisher(): app.analytics3.EventTracker = TimberEventPublisher()

    @Provides
    fun eventPublisherRepository(repository: BucketEventPublisherRepository): EventPublisherRepository = repository

    /** The screen events go to the app's event publisher. */
    @Provides
    @IntoSet
    fun repositoryEventTracker(repository: EventPublisherRepository): app.analytics3.EventTracker =
        RepositoryEventTracker(repository)

    /** The app's own metric endpoint (`v5/metric/addMetric`); events refused there are resent after its next success. */
    @Provides
    @IntoSet
    fun apiAnalyticsReporter(api: MetricApi, paramsHolder: AnalyticsParamsHolder): EventTracker =
        ApiAnalyticsReporter(api, CoroutineScope(SupervisorJob() + Dispatchers.IO), Dispatchers.IO, paramsHolder)

    /** AppMetrica as served. */
    @Provides
    @IntoSet
    fun appMetricaReporter(): EventTracker = AppMetricaReporter()
}
