package app.selvirex

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.startup.MainViewModel
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification-permission prompt from the app's start: after a handled deep link the prompt shows once; its
 * "allow" asks for the notification permission, and the next handled link shows it no more.
 */
@RunWith(RobolectricTestRunner::class)
class PushPermissionPromptTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aHandledLinkShowsThePromptOnceAndAllowAsksForThePermission() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        val main = ViewModelProvider(activity)[MainViewModel::class.java]

        main.onDeeplinkWasHandled(null, "orders_screen")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.notificationsDialog, activity.navController.currentDestination!!.id)
        compose.onNodeWithText("Включите уведомления").assertExists()

        compose.onNodeWithText("Включить").performClick()
        compose.waitForIdle()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        activity.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        main.onDeeplinkWasHandled(null, "orders_screen")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(R.id.notificationsDialog, activity.navController.currentDestination!!.id)
        scenario.close()
    }
}
