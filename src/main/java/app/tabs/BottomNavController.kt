/*
 * Switches bottom-navigation tabs and records which tabs were left. onTabSelected finds the
 * current tab through selectedIds, updates backStack and then calls navigateTo. navigateTo
 * navigates with single-top, save-and-restore-state options and publishes the tab in tabState.
 * selectedIds must hold the tab ids first, or no previous tab is found.
 */
package app.tabs

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class BottomNavController(
    private val navController: NavController
) {
    /**
     * Null until the first navigation that succeeds.
     */
    val tabState = MutableStateFlow<Int?>(null)
    private val backStack = ArrayDeque<Int>()
    var selectedIds = emptySet<Int>()

    fun onTabSelected(@IdRes tab: Int) {
        // Walks the current destination and its parents and takes the first whose id is in
        // selectedIds. The result is null when there is no current destination or no match.
        val previous = navController.currentDestination
            ?.hierarchy
            ?.firstOrNull { it.id in selectedIds }
            ?.id
        // Returning to the tab on top of backStack pops it, and any other switch pushes the tab
        // being left. Starting on A with an empty stack, choosing B pushes A, and then choosing A
        // pops it again. Choosing the current tab changes nothing.
        if (previous != null && previous != tab) {
            val top = backStack.lastOrNull()
            if (top == tab) {
                backStack.removeLast()
            } else {
                backStack.addLast(previous)
            }
        }
        navigateTo(tab)
    }

    fun navigateTo(@IdRes tab: Int) {
        try {
            navController.navigate(
                resId = tab,
                args = null,
                navOptions = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setRestoreState(true)
                    .setPopUpTo(R.id.nav_container_fragment, false, true)
                    .setEnterAnim(R.animator.nav_default_enter_anim)
                    .setExitAnim(R.animator.nav_default_exit_anim)
                    .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
                    .build()
            )
            // Set only when navigate returns normally; an IllegalArgumentException skips this and
            // is only logged.
            tabState.value = tab
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
        }
    }
}
