package app.startup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import app.queue.QueueState
import app.tabs.BottomNavController
import com.valvotra.bnpl.R
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs
import config2.ToProfileEditData
import navigation.NavigationFragment

/**
 * For `app.profile.edit.ProfileEditViewModel`: where the profile's buttons lead. The personal data
 * opens inside the profile's flow ([flow], the flow fragment's navigation queue); the other screens open on the
 * app's main graph through the running activity ([activity]); the wish list is a tab of the bottom bar, which opens as the
 * bar's tap opens it.
 */
class ItemProvider(activity: PendingActionQueue, flow: QueueState) {
    val editProfile = FlowNavigator(flow)
    val chat = ScreenNavigator(activity, R.id.chatFragment)
    val faq = ScreenNavigator(activity, R.id.nav_faq_main)
    val notifications = ScreenNavigator(activity, R.id.notificationsFragment)
    val orders = ScreenNavigator(activity, R.id.ordersFragment)
    val paymentMethods = ScreenNavigator(activity, R.id.cardsListFragment)
    val settings = ScreenNavigator(activity, R.id.settings)
    val wishList = TabNavigator(activity, R.id.wishlistDestination)
    val enter = ScreenNavigator(activity, R.id.navigation_login)

    class ScreenNavigator(private val activity: PendingActionQueue, private val destinationId: Int) {
        fun open() = activity.postAction { (it as NavController).navigate(ActionOnlyNavDirections(destinationId)) }
    }

    /** Switches to the bottom bar's tab [tabId]; from a screen opened above the tabs (a link's) back to the tabs first. */
    class TabNavigator(private val activity: PendingActionQueue, private val tabId: Int) {
        fun open() = activity.postAction {
            val navController = it as NavController
            while (navController.currentDestination?.hierarchy?.none { destination -> destination.id == R.id.nav_container_fragment } == true &&
                navController.previousBackStackEntry != null
            ) {
                navController.popBackStack()
            }
            BottomNavController(navController).navigateTo(tabId)
        }
    }

    /** Navigates the flow's own graph, now when the flow is started or when it starts next. */
    class FlowNavigator(private val flow: QueueState) {
        fun navigate(args: ProfileEditDataArgs) = navigate(ToProfileEditData(args))

        private fun navigate(directions: NavDirections) {
            val action: (NavigationFragment) -> Unit = { fragment ->
                val host = fragment.childFragmentManager.findFragmentById(R.id.mainFragmentContainer) as NavHostFragment
                host.navController.navigate(directions)
            }
            flow.listener?.let(action) ?: flow.items.add(action)
        }
    }
}
