package app.di

import analytics.AnalyticsManager
import app.orderdetails.OrderInfoCoroutine
import app.screens.ScreensLoader
import bus.UserNotificationsBus
import holders.TaggedHolder
import javax.inject.Inject
import result.ResultConfigBuilder
import usecases.PrepareResultScreenComponentsUseCase

/**
 * For `app/payment2/OrderPaymentViewModel2.kt` and its lock store's handlers (`InitialStateLoader`,
 * `PaymentScreenLocker`, `DetailsStateLoader`): what the early-repayment lock works with: the screen's navigator
 * ([apiClient]), the server-templated screens ([screensLoader]), analytics and the error result screen
 * ([resultScreen], the holder the other dialogs build over the same navigator).
 */
class PaymentDependencies @Inject constructor(
    val apiClient: OrderInfoCoroutine,
    val screensLoader: ScreensLoader,
    @JvmField val analyticsManager: AnalyticsManager,
    simpleRouter: PrepareResultScreenComponentsUseCase,
    notificationsBus: UserNotificationsBus,
    resultConfigBuilder: ResultConfigBuilder,
) {
    val resultScreen = TaggedHolder(simpleRouter, notificationsBus, apiClient, resultConfigBuilder)
}
