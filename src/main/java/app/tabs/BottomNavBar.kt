/*
 * Declares the bottom navigation's tabs and a composable hook that styles the system bars.
 * tabItems is a fixed list of six tabs, each pairing a tab id with an icon, a label, optional
 * inline content and a start destination. BottomNavBarContent draws from that list and uses
 * tabReselectBus and navController for clicks. The lookup maps derived from the list are built
 * once, at construction, and renderTabBar hands the system-bar work to UiActionHandler with kind
 * 0.
 */
package app.tabs

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import app.ads.FunctionDispatcher
import app.build.BuildVariantProvider
import app.flags.FeatureFlags
import app.startup.PairedStepCollector
import app.startup.ScreenRouter
import app.tabs2.Tab
import app.ui.util.FlowHandler
import kotlinx.coroutines.flow.Flow

class BottomNavBar(
    private val composeView: ComposeView,
    val navController: NavController,
    private val buildVariantProvider: BuildVariantProvider,
    private val featureFlags: FeatureFlags,
    val tabReselectBus: FunctionDispatcher,
    screenRouter: ScreenRouter,
    private val visibilityController: FlowHandler,
    val tabChangeHandler: PairedStepCollector,
    private val isVideoFeedEnabledFlow: Flow<Boolean>,
) {
    private val tabIds = setOf(Tab.Main, Tab.Wishlist)

    /**
     * The order here is the display order. payment_alt and video_feed_entry are alternates:
     * BottomNavBarContent shows only one of them, depending on its flag, so five tabs appear at a
     * time.
     */
    val tabItems: List<BottomTab> = buildList {
        add(
            BottomTab(
                tabId = R.id.mainRoute,
                iconRes = R.drawable.screen_home_icon,
                labelRes = R.string.home,
                inlineContent = Tab.Main,
                startDestination = R.id.mainOverlayRoute
            )
        )
        // This alternate is shown when the content's flag is true.
        add(
            BottomTab(
                tabId = R.id.payment_alt,
                iconRes = R.drawable.w1,
                labelRes = R.string.search,
                inlineContent = null,
                startDestination = R.id.payment_tabs_handler,
            )
        )
        // This alternate is shown when the flag is false. While the flag is true, being on this
        // destination highlights the menu tab instead.
        add(
            BottomTab(
                tabId = R.id.video_feed_entry,
                iconRes = R.drawable.cart_icon,
                labelRes = R.string.title_basket,
                inlineContent = null,
                startDestination = R.id.cartRoute
            )
        )
        add(
            BottomTab(
                tabId = R.id.wishlistDestination,
                iconRes = R.drawable.screen_favorite_icon,
                labelRes = R.string.wishlist,
                inlineContent = Tab.Wishlist,
                startDestination = R.id.wishlistScreen
            )
        )
        add(
            BottomTab(
                tabId = R.id.payment_updater,
                iconRes = R.drawable.w2,
                labelRes = R.string.title_contacts,
                inlineContent = null,
                startDestination = R.id.contactsListOverlayRoute
            )
        )
        add(
            BottomTab(
                tabId = R.id.job_wishlist_handler,
                iconRes = R.drawable.profile_icon,
                labelRes = R.string.menu,
                inlineContent = null,
                startDestination = R.id.moreRoute
            )
        )
    }

    // Множество из идентификаторов всех вкладок
    private val visibleTabIds = tabItems.map { it.tabId }.toSet()

    // Словарь из идентификаторов вкладок для тех, у которых есть содержимое
    private val tabRoutes = tabItems.mapNotNull { tab ->
        tab.inlineContent?.let { tab.tabId to it }
    }.toMap()

    // Словарь из идентификаторов вкладок и их стартовых назначений
    private val tabIconRes = tabItems.associate {
        // Example: the wishlistDestination tab maps to wishlistScreen.
        it.tabId to it.startDestination
    }

    // Применяет стиль системных панелей при смене флага или активити
    @Composable
    fun renderTabBar(navBack: ComponentActivity?, visible: Boolean) {
        // The effect is keyed on both values, so it is disposed and run again whenever visibility
        // or the activity changes.
        DisposableEffect(visible, navBack) {
            // Kind 0 of UiActionHandler ends in scope.onDispose, and its result is what makes this
            // cast hold. visible travels in the debugEnabled slot: true picks dark bars, false
            // picks light bars.
            UiActionHandler(navBack, visible, 0)(this) as DisposableEffectResult
        }
    }
}
