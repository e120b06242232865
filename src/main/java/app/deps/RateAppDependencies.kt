package app.deps

import androidx.lifecycle.SavedStateHandle
import app.auth.AuthHolder
import app.notifications3.MainActivityNotificationFilter
import app.orderdetails.OrderInfoCoroutine
import app.rating.RatingBackgroundOperationsExecutor
import app.screens.ScreensLoader

/**
 * For app/rating/RateAppViewModel.kt and its store's handlers (`deeplink.ActionHandler` kind 17): the
 * review sheet's navigator, notification filter and arguments (`rate`), its config loader, the background store of
 * the rating and the signed-in client.
 */
class RateAppDependencies(
    val orderInfo: OrderInfoCoroutine,
    val notificationFilter: MainActivityNotificationFilter,
    val savedStateHandle: SavedStateHandle,
    val storage: ScreensLoader,
    val ratingBackgroundOperationsExecutor: RatingBackgroundOperationsExecutor,
    val authHolder: AuthHolder,
)
