package analytics

import analytics.events.TimberEventPublisher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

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

    /** AppMetrica as served. */
    @Provides
    @IntoSet
    fun appMetricaReporter(): EventTracker = AppMetricaReporter()
}
