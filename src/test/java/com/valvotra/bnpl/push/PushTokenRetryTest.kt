package com.valvotra.bnpl.push

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer

/**
 * The push token retry from the app's start: offline, the start's token fetch fails and leaves the
 * background worker (PushTokenUpdater.ObtainAndSendPushTokenWorker) waiting for the network; once the device
 * is online the worker, made by the app's worker factory, sends the token to the server.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenRetryTest {
    init { firstlaunch.markIntroShown() }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun offlineStartRetriesTheTokenInTheBackgroundOnceOnline() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = StandInServer.shared
        MainActivityStartTest.registerFirebase(app, "fcm-device-token:APA91bRetry0002")

        // The run's process is the app's main one (Robolectric leaves its name out of the app's info), where
        // WorkManager runs its own scheduler.
        app.applicationInfo.processName = Application.getProcessName()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val work = WorkManager.getInstance(app)
        val waiting = WorkQuery.fromStates(WorkInfo.State.ENQUEUED)
        idleUntil { work.getWorkInfos(waiting).get().isNotEmpty() }
        assertEquals(1, work.getWorkInfos(waiting).get().size)
        assertNull(server.pushTokens[77L])

        shadowOf(connectivity).setActiveNetworkInfo(online)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
        idleUntil { server.pushTokens[77L] != null }
        assertEquals("fcm-device-token:APA91bRetry0002", server.pushTokens[77L])
    }
}
