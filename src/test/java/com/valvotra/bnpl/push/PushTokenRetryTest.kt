package com.valvotra.bnpl.push

import android.app.Application
import android.content.Context
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.json.JSONObject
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
        // Firebase as the merged manifest registers it, with the token the device got earlier.
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                for (registrar in listOf("messaging.FirebaseMessagingRegistrar", "installations.FirebaseInstallationsRegistrar")) {
                    putString("com.google.firebase.components:com.google.firebase.$registrar", "com.google.firebase.components.ComponentRegistrar")
                }
            }
        })
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1234567890:android:0a1b2c3d4e5f").setApiKey("AIzaSyStandInStandInStandInStandIn00000").setProjectId("stand-in").setGcmSenderId("1234567890").build())
        }
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        java.io.File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|1234567890|*", JSONObject().put("token", "fcm-device-token:APA91bRetry0002").put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString())
            .commit()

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
