package com.valvotra.bnpl.presentation.main

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.startup.MainViewModel
import com.valvotra.bnpl.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * What MainActivity shows once a deep link was handled, from the app's start: the app-update dialog in place of
 * the device-upgrade screen when the app properties served at the start require an update, else the
 * notifications dialog.
 */
@RunWith(RobolectricTestRunner::class)
class HandledDeepLinkDialogsTest {
    init { firstlaunch.markIntroShown() }

    private val server = StandInServer.shared

    /** Starts the app as installed version 1.0 with [upgradeApp] in the served app properties, once they are loaded. */
    private fun startWith(upgradeApp: String): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        server.putConfig("app_properties_android.json", """{"properties": [$upgradeApp]}""")
        val seen = server.configRequests.size
        lateinit var activity: MainActivity
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            .onActivity { activity = it }
        val deadline = System.currentTimeMillis() + 10_000
        while ("screens_config_v1.json" !in server.configRequests.drop(seen) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    private fun handleDeviceUpgradeLink(activity: MainActivity) {
        ViewModelProvider(activity)[MainViewModel::class.java].onDeeplinkWasHandled(null, "upgrade_device_screen")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun requiredUpdateOpensTheUpdateDialog() {
        val activity = startWith("""{"name": "upgrade_app", "isEnabled": true, "version": "2.0"}""")
        handleDeviceUpgradeLink(activity)

        val shown = activity.navController.currentBackStackEntry!!
        assertEquals(R.id.loadingAppDialogFragment, shown.destination.id)
        assertEquals("upgrade_app_screen", shown.arguments!!.getString("screenId"))
    }

    @Test
    fun withoutRequiredUpdateTheNotificationsDialogShows() {
        val activity = startWith("""{"name": "upgrade_app", "isEnabled": false, "version": "2.0"}""")
        handleDeviceUpgradeLink(activity)

        assertEquals(R.id.notificationsDialog, activity.navController.currentDestination!!.id)
    }
}
