package routing

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valvotra.bnpl.R

// For app/compose/webview/ActivityNavigatorCall.kt and the Navigator's actions: the navigation
// controller of the activity's main nav host (main_activity's nav_host_fragment).
fun activityNavigator(activity: FragmentActivity): NavController =
    (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
