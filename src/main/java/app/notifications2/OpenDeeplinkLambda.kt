/*
 * Handles a tap on a notification's button: it tracks the click and, when the notification carries
 * a deeplink that resolves, stores it on the holder and navigates to the dashboard.
 */
package app.notifications2

import app.deeplink.DeeplinkResolver
import app.dimension.AnalyticsEvent2
import app.dimension.ShopDimension
import app.state2.ActionContext
import com.valvotra.bnpl.R

class OpenDeeplinkLambda(
    val viewModel: NotificationsDependencies,
) {

    suspend operator fun invoke(
        context: ActionContext<NotificationsViewModelState>,
    ): NotificationsViewModelState = with(context) {
        val action = action as TryDeeplinkNotificationAction
        val item = action.notification
        val path = item.notification.deeplink.trim().toString()

        // Tracking happens before the blank check, so a notification with no link is still
        // reported, with an empty DIM_5.
        viewModel.registry.navigator.track(
            AnalyticsEvent2(
                "Profile",
                "Notifications",
                "Widget button",
                "Click",
                mapOf(
                    ShopDimension.DIM_2 to item.buttonText,
                    ShopDimension.DIM_4 to item.notification.id,
                    ShopDimension.DIM_5 to path,
                ),
            ),
        )

        if (!path.isBlank()) {
            // When resolve returns null, nothing is stored and no navigation happens.
            DeeplinkResolver.resolve(viewModel.deeplinkParser, path)?.let { deeplink ->
                viewModel.deeplinkHolder.pushPayload = deeplink
                viewModel.tracker.navigate(androidx.navigation.ActionOnlyNavDirections(R.id.to_dashboard_screen))
            }
        }

        return@with state
    }
}
