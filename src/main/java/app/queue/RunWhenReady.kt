package app.queue

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valvotra.bnpl.R
import navigation.NavigationFragment

/**
 * For `kh.EditProfileDataViewModel` (named there `ComposeUtils.runWhenReady`): runs [action] on the
 * flow's own navigation, now when the flow fragment is started, or when it starts next.
 */
fun QueueState.runWhenReady(action: (NavController) -> Unit) {
    val command: (NavigationFragment) -> Unit = { fragment ->
        action((fragment.childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment).navController)
    }
    listener?.let(command) ?: items.add(command)
}

/** Kind 13 of the merged `app.auth.flow.ScreenStateUpdate`: back from the flow's current screen. */
object NavigateUp : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.navigateUp()
    }
}
