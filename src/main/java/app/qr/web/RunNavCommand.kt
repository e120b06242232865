package app.qr.web

import android.content.Context
import androidx.fragment.app.FragmentActivity as N_2
import androidx.navigation.NavController
import routing.activityNavigator

private typealias NavCommand = (NavController, Context) -> Unit

// Kind 11 of the merged LocationReceiver (its lines moved here): runs a command with the activity's navigation
// controller and its context.
class RunNavCommand(private val receiver: Any) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
                val fragment = p1 as N_2
                val navController = activityNavigator(fragment)
                (receiver as NavCommand).invoke(navController, navController.context)
                return Unit
    }
}
