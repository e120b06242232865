/*
 * A no-argument callback bound to a MainActivity, where kind picks one of four actions: build a
 * BottomNavController, report the no-internet popup, show a view for four seconds and report the
 * success popup, or dispatch a connection retry.
 */
package app.startup

import android.view.View
import app.analytics.events.NoInternetPopupEvent
import app.analytics.events.SuccessConnectionPopupEvent
import app.tabs.BottomNavController
import app.ui.view.show
import com.valvotra.bnpl.analytics.AnalyticsEventParameters
import com.valvotra.bnpl.presentation.main.MainActivity
import kotlin.time.Duration.Companion.seconds

internal class MainActivityCallback(private val activity: MainActivity, private val kind: Int) : () -> Any {

    /**
     * Runs the action selected by [kind]; kind 0 creates the [BottomNavController].
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return BottomNavController(activity.navController)
            }
            // Kind 1 only sends the analytics event and shows nothing on screen itself.
            1 -> {
                activity.mainViewModel.actionDispatcher.dispatch(
                    AnalyticsAction(NoInternetPopupEvent(AnalyticsEventParameters("error_no_internet_popup")))
                )
            }
            2 -> {
                // The non-null assertion throws if the activity's current layout has no view with
                // this id, so kind 2 works only once the content view is set.
                val view = activity.findViewById<View>(2131362297)!!
                view.show()
                // Hides the view again after four seconds
                view.postDelayed(ViewActionRunnable(view, 0), 4.seconds.inWholeMilliseconds)

                activity.mainViewModel.actionDispatcher.dispatch(
                    AnalyticsAction(SuccessConnectionPopupEvent(AnalyticsEventParameters("success_connection_popup")))
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2, including negative values, dispatches the retry
                // action.
                activity.mainViewModel.actionDispatcher.dispatch(ConnectionRetryAction)
            }
        }
        // Every kind except 0 returns Unit, so only kind 0 gives the caller a usable value.
        return Unit
    }
}
