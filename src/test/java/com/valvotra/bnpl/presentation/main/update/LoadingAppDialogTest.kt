package com.valvotra.bnpl.presentation.main.update

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.startup.MainViewModel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The update dialog from the app's start: a handled device-upgrade deep link while the served app properties
 * require an update opens the dialog, which shows the server-templated update screen; its button opens the
 * link its action names, and its cancel button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingAppDialogTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer.shared

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun requiredUpdateShowsTheUpdateScreenWhoseButtonOpensTheStore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        server.putConfig("app_properties_android.json", """{"properties": [{"name": "upgrade_app", "isEnabled": true, "version": "2.0"}]}""")
        server.screens.putScreen(
            "upgrade_app_screen",
            """{"key": "upgrade_app_screen", "version": 1, "states": [{"key": "default", "content": [
                 {"key": "title", "version": 1, "text": "Доступна новая версия"},
                 {"key": "update", "version": 1, "button": {"text": "Обновить", "url": "https://store.example/app"}},
                 {"key": "later", "version": 1, "button": {"text": "Позже", "appAction": "cancel"}}]}]}""",
        )
        val seen = server.configRequests.size
        lateinit var activity: MainActivity
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            .onActivity { activity = it }
        waitFor("the app properties") { "screens_config_v1.json" in server.configRequests.drop(seen) }

        ViewModelProvider(activity)[MainViewModel::class.java].onDeeplinkWasHandled(null, "upgrade_device_screen")
        waitFor("the update screen") { compose.onAllNodes(hasText("Доступна новая версия")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.loadingAppDialogFragment, activity.navController.currentDestination!!.id)

        compose.onNodeWithText("Обновить").performSemanticsAction(SemanticsActions.OnClick)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://store.example/app", opened.dataString)

        // The cancel button closes the dialog.
        compose.onNodeWithText("Позже").performSemanticsAction(SemanticsActions.OnClick)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(R.id.loadingAppDialogFragment, activity.navController.currentDestination!!.id)
    }
}
