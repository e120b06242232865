package app.compose.webview

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import routing.activityNavigator

/**
 * Tag 1 of the merged EventEnvelope (its lines moved here): hands the callback the activity's navigation
 * controller.
 */
class ActivityNavigatorCall(
    val callback: (NavController) -> Any?,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
                val it = arg as FragmentActivity
                val callback = callback
                callback(activityNavigator(it))
                return Unit
    }
}
