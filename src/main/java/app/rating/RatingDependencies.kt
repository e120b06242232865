/*
 * Bundles the services the rating screen needs, and at construction builds resultNavigator from
 * the flow handler, rating repository, config provider and result config builder.
 */
package app.rating

import analytics.AnalyticsManager
import app.auth.AuthHolder
import bus.UserNotificationsBus
import usecases.PrepareResultScreenComponentsUseCase
import app.orderdetails.OrderInfoCoroutine
import result.ResultConfigBuilder
import app.screens.ScreensLoader
import holders.TaggedHolder

class RatingDependencies(
    val configProvider: OrderInfoCoroutine,
    val storage: ScreensLoader,
    val ratingBackgroundOperationsExecutor: RatingBackgroundOperationsExecutor,
    val authHolder: AuthHolder,
    val analyticsManager: AnalyticsManager,
    val ratingRepository: UserNotificationsBus,
    screenFlowHandler: PrepareResultScreenComponentsUseCase,
    resultConfigBuilder: ResultConfigBuilder,
) {
    companion object
    /**
     * screenFlowHandler and resultConfigBuilder are kept only inside this holder, and
     * ResultNavigationContinuation calls it with error info and close parameters.
     */
    val resultNavigator =
        TaggedHolder(
            screenFlowHandler,
            ratingRepository,
            configProvider,
            resultConfigBuilder,
        )
}
