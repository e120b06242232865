package navbar

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import analytics.AnalyticsManager
import app.tabs.BottomNavController
import app.tabs.BottomTab
import app.tabs.DestinationChangeListener
import app.tabs2.Tab
import app.timeout2.BuildVariantProvider
import com.valvotra.bnpl.R
import kotlinx.coroutines.flow.StateFlow
import tabs.TabReselectBus

/**
 * MainActivity's bottom bar: the tabs of BottomNavBar (home, search or video feed, basket, wishlist,
 * contacts, menu) drawn in [composeView]. A tap on another tab switches to it (each tab keeps its own back
 * stack, BottomNavController); a tap on the selected tab is announced on [tabReselectBus].
 */
class BottomNavigationController(
    val composeView: ComposeView,
    private val navController: NavController,
    private val buildVariantProvider: BuildVariantProvider,
    private val analyticsManager: AnalyticsManager,
    private val tabReselectBus: TabReselectBus,
    private val openExternalTab: () -> Unit,
    private val onTabSwitched: (Int) -> Unit,
    private val selectedTab: () -> Int?,
    private val navBarState: StateFlow<NavBarState>,
) {
    private val tabs = listOf(
        BottomTab(R.id.mainRoute, R.drawable.screen_home_icon, R.string.home, Tab.Main, R.id.mainOverlayRoute),
        BottomTab(R.id.payment_alt, R.drawable.w1, R.string.search, null, R.id.payment_tabs_handler),
        BottomTab(R.id.video_feed_entry, R.drawable.cart_icon, R.string.title_basket, null, R.id.cartRoute),
        BottomTab(R.id.wishlistDestination, R.drawable.screen_favorite_icon, R.string.wishlist, Tab.Wishlist, R.id.wishlistScreen),
        BottomTab(R.id.payment_updater, R.drawable.w2, R.string.title_contacts, null, R.id.contactsListOverlayRoute),
        BottomTab(R.id.job_wishlist_handler, R.drawable.profile_icon, R.string.menu, null, R.id.moreRoute),
    )

    val tabIds: List<Int> = tabs.map { it.id }

    private val tabNavigation = BottomNavController(navController).apply { selectedIds = tabIds.toSet() }

    private fun tabOf(destination: NavDestination): Int? =
        destination.hierarchy.firstOrNull { it.id in tabIds }?.id

    @Composable
    fun Content() {
        val state by navBarState.collectAsState()
        val selected = remember { mutableIntStateOf(selectedTab() ?: tabIds.first()) }
        val searchShown = remember { mutableStateOf(false) }
        DisposableEffect(navController) {
            val listener = DestinationChangeListener(::tabOf, selected, searchShown)
            navController.addOnDestinationChangedListener(listener)
            onDispose { navController.removeOnDestinationChangedListener(listener) }
        }
        NavigationBar {
            tabs.forEach { tab ->
                if ((state.isVideoFeedEnabled && tab.id == R.id.payment_alt) ||
                    (!state.isVideoFeedEnabled && tab.id == R.id.video_feed_entry)
                ) return@forEach
                val isSelected = selected.intValue == tab.id
                NavigationBarItem(
                    selected = isSelected,
                    onClick = {
                        if (isSelected) {
                            tabReselectBus.emit(tab.id)
                        } else {
                            selected.intValue = tab.id
                            tabNavigation.onTabSelected(tab.id)
                            onTabSwitched(tab.id)
                        }
                    },
                    icon = { Icon(painterResource(tab.iconRes), contentDescription = null) },
                    label = { Text(stringResource(tab.titleRes)) },
                )
            }
        }
    }
}
