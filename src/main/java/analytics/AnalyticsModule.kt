package analytics

import analytics.events.TimberEventPublisher
import app.analytics3.RepositoryEventTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton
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

    /** AppMetrica as served. */
    @Provides
    @IntoSet
    fun appMetricaReporter(): EventTracker = AppMetricaReporter()
}
