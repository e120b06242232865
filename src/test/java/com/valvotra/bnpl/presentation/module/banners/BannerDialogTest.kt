package com.valvotra.bnpl.presentation.module.banners

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.environment.EnvironmentHolder
import app.navigation4.ShowBanner2
import app.navigation4.ShowBottomSheetBanner
import app.startup.MainViewModel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.Banner
import com.valvotra.bnpl.data.local.entity.Notification
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The banners from the started app: a banner's action opens its dialog (`show_banner`) or sheet
 * (`showBottomSheetBanner`), which shows the texts of its notification's screen in the screens config the server
 * serves; Close closes it; a screen the config lacks shows Load again, which loads the screen once the config has it.
 */
@RunWith(RobolectricTestRunner::class)
class BannerDialogTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private lateinit var activity: MainActivity

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) {
                "timed out waiting for $what on ${activity.navController.currentDestination}: " +
                    compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes().joinToString { it.config.toString() }
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun start(screensConfig: String): EnvironmentHolder {
        server.putConfig("screens_config_v1.json", screensConfig)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        scenario.onActivity { activity = it }
        val main = ViewModelProvider(activity)[MainViewModel::class.java]
        val environment = MainViewModel::class.java.getDeclaredField("environmentHolder").apply { isAccessible = true }.get(main) as EnvironmentHolder
        waitFor("the screens config") { "screens_config_v1.json" in environment.configs }
        return environment
    }

    private fun banner(type: String, screenId: String) =
        Banner("promo", type, "main_screen", 1, true, Notification(screenId, Notification.NotificationType.BANNER, null))

    @Test
    fun bannerActionShowsTheBannersScreenTextsAndCloseClosesIt() {
        start("""{"promo_banner": {"items": [{"name": "title", "version": 1, "text": "Рассрочка"},
            {"name": "subtitle", "version": 1, "text": "Четырьмя"}]}}""")

        activity.navController.navigate(ShowBanner2(banner("royal", "promo_banner")))
        waitFor("the banner's texts") { shown("Рассрочка") && shown("Четырьмя") }
        assertEquals(R.id.bannerDialog, activity.navController.currentDestination!!.id)

        compose.onNodeWithText("Close").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the banner to close") { activity.navController.currentDestination!!.id != R.id.bannerDialog }
    }

    @Test
    fun sheetBannerOfAScreenTheConfigLacksOffersRetry() {
        val environment = start("""{"other_screen": {"items": []}}""")

        activity.navController.navigate(ShowBottomSheetBanner(banner("slide", "autumn_banner")))
        waitFor("the retry") { shown("Load again") }
        assertEquals(R.id.bannerBottomSheet, activity.navController.currentDestination!!.id)

        server.putConfig("screens_config_v1.json", """{"autumn_banner": {"items": [{"name": "title", "version": 1, "text": "Скидки"}]}}""")
        ViewModelProvider(activity)[MainViewModel::class.java].reloadConfigs()
        waitFor("the reloaded screens config") { "autumn_banner" in environment.configs["screens_config_v1.json"].toString() }
        compose.onNodeWithText("Load again").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the banner's title") { shown("Скидки") }
    }
}
