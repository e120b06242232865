package deeplink

import app.auth.Navigator
import app.navigation4.AppDirections
import app.startup.PendingActionQueue
import app.ui.util.BaseSuspendAction
import auth.AuthStateProvider
import com.valvotra.bnpl.orderdetails.api.domain.OrderDetailsDeeplinkRoute

/**
 * Only clientIdProvider, userProvider, appStateProvider, authStateProvider, sessionProvider,
 * activityExecutor, deviceProvider, configProvider and settingsProvider are kept as properties;
 * billingPlanHashProvider is passed in but not stored.
 */
internal class OrderDetailsDeeplinkNavigator(
    private val clientIdProvider: Navigator,
    billingPlanHashProvider: Navigator,
    private val userProvider: Navigator,
    private val appStateProvider: Navigator,
    private val authStateProvider: AuthStateProvider,
    private val sessionProvider: Navigator,
    private val activityExecutor: PendingActionQueue,
    private val deviceProvider: Navigator,
    private val configProvider: Navigator,
    private val settingsProvider: Navigator
) : BaseSuspendAction(8) {

    suspend fun openOrderDetails(
        code: String,
        domain: String,
        context: String
    ) {
        // The auth state is reset before navigating, so the details screen opens against fresh
        // state.
        refreshAuthState()
        execute(
            AppDirections.openOrderDetails(
                context,
                code,
                OrderDetailsDeeplinkRoute("$domain")
            )
        )
    }

    suspend fun openDefaultOrderDetails(
        code: String,
        context: String
    ) {
        refreshAuthState()
        execute(
            AppDirections.openOrderDetails(
                context,
                code,
                OrderDetailsDeeplinkRoute("default")
            )
        )
    }

    fun refreshAuthState() {
        appStateProvider.reset()
    }
}
