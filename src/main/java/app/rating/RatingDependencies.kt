package app.rating

import analytics.AnalyticsManager
import app.auth.AuthHolder
import app.auth2.ScreenFlowHandler
import app.notifications3.MainActivityNotificationFilter
import app.orderdetails.OrderInfoCoroutine
import app.result3.RedesignResultBuilder
import app.screens.ScreensLoader
import holders.TaggedHolder

class RatingDependencies(
    val configProvider: OrderInfoCoroutine,
    val storage: ScreensLoader,
    val ratingBackgroundOperationsExecutor: RatingBackgroundOperationsExecutor,
    val authHolder: AuthHolder,
    val analyticsManager: AnalyticsManager,
    val ratingRepository: MainActivityNotificationFilter,
    screenFlowHandler: ScreenFlowHandler,
    resultConfigBuilder: RedesignResultBuilder,
) {
    companion object
    /**
     * Built once per instance. It reuses ratingRepository and configProvider, so the navigator
     * shares those objects with everything else holding these dependencies.
     */
    val resultNavigator =
        TaggedHolder(
            screenFlowHandler = screenFlowHandler,
            featureFlowProcessor = ratingRepository,
            screenConfigProvider = configProvider,
            resultConfigBuilder = resultConfigBuilder,
        )
}
