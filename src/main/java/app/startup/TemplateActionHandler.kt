/*
 * Handles a result screen's button by sending analytics and navigating according to its AppAction.
 * Handlers come in two layers. One built from a ScanTimer keeps no navigator and wraps an inner
 * handler that uses the ScanTimer as its navigator. It only logs the home, main-screen, catalog
 * and close-flow actions, and passes back, orders and cart actions to the inner handler. A handler
 * built with a Navigator does the full work: analytics, an optional close-callback event, then
 * navigation. handleAction returns false for unknown or missing actions.
 */
package app.startup

import analytics.AnalyticsEventBuilder
import analytics.AnalyticsManager
import androidx.navigation.ActionOnlyNavDirections
import app.actions.AppAction
import app.navigation4.NavDirections
import app.navigator.Navigator
import app.navigator.ext.navigateToMainScreen
import app.orders.OrderDetailsDirections
import app.galvetec.ResultScreenParams
import app.state2.ActionContext
import timber.log.Timber

/**
 * The public constructors always set exactly one of delegate and navigator.
 */
internal class TemplateActionHandler private constructor(
    private val analyticsEventBuilder: AnalyticsEventBuilder,
    private val analyticsManager: AnalyticsManager,
    private val delegate: TemplateActionHandler?,
    private val navigator: Navigator?
) {

    constructor(analyticsEventBuilder: AnalyticsEventBuilder, analyticsManager: AnalyticsManager, scanTimer: ScanTimer) : this(
        analyticsEventBuilder,
        analyticsManager,
        TemplateActionHandler(analyticsEventBuilder, analyticsManager, scanTimer as Navigator),
        null
    )

    constructor(analyticsEventBuilder: AnalyticsEventBuilder, analyticsManager: AnalyticsManager, navigator: Navigator) : this(
        analyticsEventBuilder,
        analyticsManager,
        null,
        navigator
    )

    suspend fun handleAction(appState: ActionContext<*>, templateAction: ResultScreenParams, analyticsSource: String): Boolean {
        // A handler built with a navigator handles every action itself
        val delegate = delegate ?: return handleTemplateAction(appState, templateAction, analyticsSource)
        // A null actionConfig or appAction reaches the else branch and yields false.
        return when (templateAction.buttonConfig.actionConfig?.appAction) {
            AppAction.RETURN_TO_HOME_PAGE,
            AppAction.RETURN_TO_MAIN_SCREEN,
            AppAction.OPEN_CATALOG,
            AppAction.CLOSE_FLOW -> {
                // The outer layer records analytics for these actions but navigates nowhere.
                analyticsManager.sendEvent(
                    analyticsEventBuilder.buildEvent(analyticsSource, appState.state),
                    analyticsEventBuilder.buildEventParams(templateAction.buttonConfig, null)
                )
                true
            }

            AppAction.NAVIGATE_BACK_SCREEN,
            AppAction.NAVIGATE_ORDERS,
            AppAction.RETURN_TO_CART -> delegate.handleTemplateAction(appState, templateAction, analyticsSource)

            else -> false
        }
    }

    private suspend fun handleTemplateAction(appState: ActionContext<*>, templateAction: ResultScreenParams, analyticsSource: String): Boolean {
        val state = appState.state
        // Analytics are sent only when an action exists; otherwise only a warning is logged, and
        // the when below then returns false.
        if (templateAction.buttonConfig.actionConfig?.appAction != null) {
            val analyticsEvent = analyticsEventBuilder.buildEvent(analyticsSource, state)
            analyticsManager.sendEvent(analyticsEvent, analyticsEventBuilder.buildEventParams(templateAction.buttonConfig, null))
        } else {
            Timber.w("Cannot determine analytics action by $templateAction")
        }

        val callbackEvent = templateAction.onCloseCallbackParams?.analyticsEvent
        if (callbackEvent != null) {
            analyticsManager.logEvent(callbackEvent)
        }

        // Only a handler built with a navigator reaches this point, because the outer layer
        // delegates instead of calling this on itself.
        val navigator = navigator!!
        when (templateAction.buttonConfig.actionConfig?.appAction) {
            AppAction.NAVIGATE_BACK_SCREEN,
            AppAction.CLOSE_SCREEN,
            AppAction.CLOSE_FLOW -> handleNavigateBack(templateAction)

            AppAction.RETURN_TO_MAIN_SCREEN -> navigator.navigateToMainScreen()

            AppAction.NAVIGATE_ORDERS -> {
                // A missing orderId falls back to the main screen rather than failing.
                val orderId = templateAction.onCloseCallbackParams?.dataParams?.getString("orderId")
                if (orderId != null) {
                    // The default screen opens first, and the order details are then stacked on
                    // top of it.
                    val actions = listOf(NavDirections.openDefault(), OrderDetailsDirections.showOrderDetails(orderId))
                    navigator.navigate(actions)
                } else {
                    Timber.w("Cannot navigate to orderDetails by $templateAction. Navigate to main_screen")
                    navigator.navigateToMainScreen()
                }
            }

            AppAction.RETURN_TO_HOME_PAGE -> {
                navigator.navigate(listOf(NavDirections.openDefault()))
            }

            AppAction.RETURN_TO_CART -> {
                // The cart destination is likewise pushed over the default screen.
                val actions = listOf(NavDirections.openDefault(), ActionOnlyNavDirections(2131362740))
                navigator.navigate(actions)
            }

            AppAction.OPEN_CATALOG -> {
                navigator.navigate(listOf(ActionOnlyNavDirections(2131362729)))
            }

            else -> return false
        }

        return true
    }

    suspend fun handleNavigateBack(templateAction: ResultScreenParams) {
        // Back navigation is skipped when a back stack entry is targeted or the screen was opened from a push
        if (templateAction.onCloseCallbackParams?.navigateBackStackEntryId != null) {
            return
        }
        val navigateFromPush = templateAction.onCloseCallbackParams?.dataParams?.getBoolean("navigateFromPush") ?: false
        if (navigateFromPush) {
            return
        }
        // For example, navigateBackSteps 3 pops three times, an absent value pops once, and 0 or a
        // negative number pops nothing.
        val steps = templateAction.onCloseCallbackParams?.navigateBackSteps ?: 1
        repeat(steps) { navigator!!.navigateBack() }
    }
}
