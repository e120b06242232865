package app.auth2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.environment.Environment
import app.featureflags.FeatureFlag
import config.AppConfig
import dagger.hilt.android.EntryPointAccessors
import app.functionref.FunctionRef
import app.login.LoginScreenViewModel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.core.view.NotificationSnackbarView
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The debug menu from the sign-in screen: the screen's debug action (FunctionRef kind 9, showDebugScreen) opens the
 * debug flow at its root, whose items open the build info, the feature toggles, the fast navigation (its items from the
 * server's screens config open the app's screens) and the environment screen, which lists the environments; a tap on
 * one makes it the app's environment and says so in a snackbar.
 */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var activity: MainActivity

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what on ${activity.navController.currentDestination}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun snackbarShows(view: View, text: String, inSnackbar: Boolean = false): Boolean = when {
        view is TextView -> inSnackbar && view.isShown && view.text.toString() == text
        view is ViewGroup -> (0 until view.childCount).any { snackbarShows(view.getChildAt(it), text, inSnackbar || view is NotificationSnackbarView) }
        else -> false
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Opens the debug menu as the sign-in does and waits for its root. */
    private fun openDebugMenu() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        scenario.onActivity { activity = it }
        waitFor("the app's start") { activity.navController.currentDestination?.id == R.id.mainOverlayRoute }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/authorization"))
        scenario.onActivity {
            Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }.invoke(it, link)
        }
        waitFor("the phone screen") { activity.navController.currentDestination?.id == R.id.loginPhoneInputFragment }

        scenario.onActivity {
            val signIn = fragments(it.supportFragmentManager).filterIsInstance<LoginPhoneInputFragment>().first()
            FunctionRef(0, signIn.viewModel, LoginScreenViewModel::class.java, "showDebugScreen", "showDebugScreen()V", 0, 9).invoke()
        }
        waitFor("the debug menu") { shown("Build info") }
        assertEquals(R.id.graph_debug_screen_flow_navigation, activity.navController.currentDestination!!.id)
    }

    @Test
    fun theRootListsItsItemsAndClearCacheEmptiesTheShopsCache() {
        openDebugMenu()
        listOf("Feature toggles", "Environment", "Clear cache").forEach {
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(it))
        }
        val cache = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("shops_cache", Context.MODE_PRIVATE)
        cache.edit().putString("KEY_CACHE_DATA_JSON", "{}").putLong("KEY_LAST_UPDATED_TIMESTAMP", 1L).commit()
        compose.onNodeWithText("Clear cache").performClick()
        waitFor("the cache cleared") { shown("Кеш очищен") }
        assertEquals(false, cache.contains("KEY_CACHE_DATA_JSON") || cache.contains("KEY_LAST_UPDATED_TIMESTAMP"))
    }

    @Test
    fun theRootsBackLeavesTheDebugMenu() {
        openDebugMenu()
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the phone screen again") { activity.navController.currentDestination?.id == R.id.loginPhoneInputFragment }
    }

    @Test
    fun buildInfoShowsTheInstalledBuild() {
        openDebugMenu()
        compose.onNodeWithText("Build info").performClick()
        waitFor("the build info") { shown("Application id :") }
        compose.onNodeWithText(ApplicationProvider.getApplicationContext<Application>().packageName).assertExists()
    }

    @Test
    fun aFeatureToggleSwitchReachesTheAppsToggleRepository() {
        openDebugMenu()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Feature toggles"))
        compose.onNodeWithText("Feature toggles").performClick()
        val flag = FeatureFlag.entries.first()
        waitFor("the toggles") { shown(flag.key) }
        // The row's switch (after its ignore box) stores the flipped value where the app reads its toggles.
        compose.onAllNodes(isToggleable())[1].performClick()
        compose.waitForIdle()
        val toggles = EntryPointAccessors.fromApplication(activity.application, AppConfig::class.java).featureToggleRepository()
        assertEquals(!flag.defaultValue, toggles.isFeatureEnabled(flag))
    }

    @Test
    fun theFastNavigationOpensTheCheckoutOfTheGuidInTheLinkTyped() {
        StandInServer.shared.screens.putScreen("c0ddce26-7aed-4a77-9fee-0a88973a34c2", """{"items": [{"text": "Link", "field": "url"},
            {"text": "Checkout by link", "menuItem": {"type": "app.debug.mvi.GuidLink", "useHardcodedUrl": false}}]}""")
        openDebugMenu()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Fast navigation"))
        compose.onNodeWithText("Fast navigation").performClick()
        waitFor("the fast navigation") { shown("Checkout by link") }
        compose.onNode(hasSetTextAction()).performTextInput("https://links.shop.example/paymentOrder?guid=g-fast&sum=5")
        compose.onNodeWithText("Checkout by link").performClick()
        waitFor("the checkout") { activity.navController.currentDestination?.id == R.id.paymentCheckoutFragment }
        assertEquals("g-fast", activity.navController.currentBackStackEntry!!.arguments!!.getString("guid"))
    }

    @Test
    fun theSignInOpensTheEnvironmentsAndATapChangesTheAppsEnvironment() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        openDebugMenu()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Environment"))
        compose.onNodeWithText("Environment").performClick()
        waitFor("the environments") { shown("prod: https://mobile.service.example") }
        val url = StandInServer.shared.url
        // The environment in use (the stand-in server's), then the six presets.
        compose.onNodeWithText(url).assertExists()
        listOf("mobile-dev", "mobile-test", "mobile-test2", "mobile-cert", "mobile-sand").forEach {
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("custom: https://$it.service.example"))
        }

        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("custom: https://mobile-test2.service.example"))
        compose.onNodeWithText("custom: https://mobile-test2.service.example").performClick()
        val prefs = app.getSharedPreferences("common_prefs", Context.MODE_PRIVATE)
        fun stored() = prefs.getString("ENVIRONMENT", null)?.let { Json.decodeFromString(Environment.serializer(), it) }
        waitFor("the change") { stored()?.restAPIUrl == "https://mobile-test2.service.example" }
        // Its message shows as the user notification's snackbar over the screen (UserNotificationSnackbar).
        waitFor("the change's message") { snackbarShows(activity.findViewById(android.R.id.content), "Настройки окружения успешно изменены") }
        assertEquals("https://pokupka-test2.service.example", stored()!!.gwSiteApiUrl)
        val screen = fragments(activity.supportFragmentManager).filterIsInstance<DebugInfoFragment>().single()
        val picked = stored()!!
        assertEquals(picked, screen.environmentHolder.appEnvironment)

        // A custom environment without a REST API address is refused: the app keeps the one it has.
        val custom = with(picked) {
            ChangeEnvironmentAction("custom", " ", restEcomAPIUrl, remoteConfigSource, envBrc, envFrc, mellelorUrl, false, false,
                strapiRestApiUrl, gwSiteApiUrl, pciDssApiUrl, mrBinApiUrl)
        }
        screen.viewModel.store.dispatchAction(custom)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(picked, screen.environmentHolder.appEnvironment)
        assertEquals(picked, stored())
    }
}
