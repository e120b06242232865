/*
 * One callback class serves five wishlist handlers, chosen by the branch fixed at construction.
 * Branch 0 reacts to lifecycle events. The other branches take a Throwable and push a state update
 * to the view model, sometimes logging it or sending analytics.
 */
package wishlist

import androidx.lifecycle.Lifecycle
import appcore.AppContainer
import core.errorParams
import core.toEventParams
import timber.log.Timber
import wishlistanalytics.WishlistAnalytics
import app.qr.web.ErrorStateUpdate
import wishlistui.ScreenStarted
import app.wishlist.WishlistStateReducer
import app.wishlist.WishlistViewModel

internal class WishlistCallbacks(
    val viewModel: WishlistViewModel,
    val branch: Int
) : (Any?) -> Unit {

    override fun invoke(v: Any?) {
        // v is cast to the type its branch expects, so a value of the wrong type throws a
        // ClassCastException.
        when (branch) {
            0 -> {
                // Only ON_START dispatches ScreenStarted; every other lifecycle event is ignored.
                if ((v as Lifecycle.Event) == Lifecycle.Event.ON_START)
                    viewModel.handleAction(ScreenStarted)
            }

            1 -> {
                val e = v as Throwable
                // The error state is set before the analytics event is sent, so the screen updates
                // even if mapping or sending the event fails.
                viewModel.updateState(ErrorStateUpdate(e, 11))
                // analytics
                val error = AppContainer.mapError(e)
                viewModel.analytics.sink.send(WishlistAnalytics.buildEvent(
                    "Wishlist",
                    "Error",
                    toEventParams(errorParams(error))
                ))
            }

            // Paging errors for stores are logged and update state through a reducer rather than
            // ErrorStateUpdate. The else branch does the same for products.
            2 -> {
                val e = v as Throwable
                Timber.e(e, "Error load next store page")
                viewModel.updateState(
                    WishlistStateReducer(6)
                )
            }

            // Unlike the paging branches, this error is not logged.
            3 -> viewModel.updateState(
                ErrorStateUpdate(v as Throwable, 12)
            )

            else -> {
                val e = v as Throwable
                Timber.e(e, "Error load next product page")
                viewModel.updateState(
                    WishlistStateReducer(5)
                )
            }
        }
    }

}
