package com.valvotra.bnpl.presentation.main

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.deeplink.OrderDetails
import app.brinenix.AuthDataConfirmationFragmentArgs
import app.login.BankIdType
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import app.startup.MainViewModel
import app.data.local.NotificationType
import app.push.IntentPushData
import app.push.PushSource
import org.junit.Assert.assertEquals
import standin.StandInApp
import standin.StandInServer
import org.robolectric.annotation.Config
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.pm.ServiceInfo
import android.os.Bundle
import app.auth.AuthInfo
import app.auth.AuthToken
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.serialization.json.Json
import org.json.JSONObject

/** MainActivity started as the launcher opens it: the home tab with the bottom bar, tab switches, network loss, intents. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    init { firstlaunch.markIntroShown() }

    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(compose)

    private fun start(configure: Intent.() -> Unit = {}): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(configure)
        lateinit var activity: MainActivity
        ActivityScenario.launch<MainActivity>(launch).onActivity { activity = it }
        compose.waitForIdle()
        return activity
    }

    @Test
    fun opensHomeTabAndSwitchesTabs() {
        val activity = start()
        compose.onNodeWithText("Главная").assertIsDisplayed()
        compose.onNodeWithText("Меню").assertIsDisplayed()
        assertEquals(R.id.mainOverlayRoute, activity.navController.currentDestination?.id)

        compose.onNodeWithText("Поиск").performClick()
        compose.waitForIdle()
        assertEquals(R.id.payment_tabs_handler, activity.navController.currentDestination?.id)

        val reselected = activity.lifecycleScope.async(start = CoroutineStart.UNDISPATCHED) {
            activity.tabReselectBus.events.first()
        }
        compose.onNodeWithText("Поиск").performClick()
        compose.waitForIdle()
        assertEquals(R.id.payment_alt, reselected.getCompleted())
        assertEquals(R.id.payment_tabs_handler, activity.navController.currentDestination?.id)
    }

    @Test
    fun showsOfflineLayoutWhenTheNetworkIsLost() {
        val activity = start()
        val offline = activity.findViewById<View>(R.id.offline_layout)
        assertEquals(View.GONE, offline.visibility)

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        compose.waitForIdle()

        assertEquals(View.VISIBLE, offline.visibility)
    }

    @Test
    fun bankCallbackHandsTheSignInToTheSignInScreens() {
        val activity = start { data = Uri.parse("com.valvotra.bnpl://authorizationalfa?code=c0de&state=st4te") }
        // The bank's data goes to its approval (bankIdAuthResultFragment), which signs in with it.
        val entry = activity.navController.currentBackStackEntry!!
        assertEquals(R.id.bankIdAuthResultFragment, entry.destination.id)
        assertEquals(
            ConfirmedBankData(BankIdType.ALFA, "alfa", "st4te", "c0de", "com.valvotra.bnpl://authorizationalfa"),
            AuthDataConfirmationFragmentArgs.fromBundle(entry.arguments!!).confirmedBankData,
        )
    }

    @Test
    fun bankCallbackWithoutCodeReloadsTheConfigsInsteadOfSigningIn() {
        val requests = StandInServer.shared.configRequests
        val seen = requests.size
        val activity = start { data = Uri.parse("com.valvotra.bnpl://authorizationalfa?state=st4te") }
        val deadline = System.currentTimeMillis() + 10_000
        while (requests.drop(seen).count { it == "screens_config_v1.json" } < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, requests.drop(seen).count { it == "screens_config_v1.json" })
        assertEquals(null, ViewModelProvider(activity)[MainViewModel::class.java].bankAuthEvents.value)
    }

    @Test
    fun aConfigFileThatIsNoJsonLeavesTheOtherConfigsLoadingAndTheHomeTabShown() {
        val server = StandInServer.shared
        server.putConfig("app_partner_directory.json", "<html>Bad gateway</html>")
        val seen = server.configRequests.size
        start()
        val deadline = System.currentTimeMillis() + 10_000
        while ("screens_config_v1.json" !in server.configRequests.drop(seen) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, "screens_config_v1.json" in server.configRequests.drop(seen))
        compose.onNodeWithText("Главная").assertIsDisplayed()
    }

    @Test
    fun deepLinkToTheRunningActivityIsKeptAsThePendingDeepLink() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("net.example.app://orders/42?clientId=7")))
        compose.waitForIdle()

        val pending = ViewModelProvider(controller.get())[MainViewModel::class.java].pendingDeeplinkHolder.pushPayload as OrderDetails
        assertEquals("42", pending.orderId)
        assertEquals(7L, pending.clientId)
    }

    @Test
    fun openedPushIsMarkedReadOnTheServer() {
        start { putExtra("intent_push_data", IntentPushData("7", "push-1", NotificationType.MARKETING, PushSource.FCM)) }
        val statuses = StandInServer.shared.pushStatuses
        val deadline = System.currentTimeMillis() + 10_000
        while (statuses["push-1"] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("transfered", statuses["push-1"])
    }

    /** The app as a client who signed in on the last run starts it: the session (its access token expired) is kept. */
    class SignedInApp : StandInApp() {
        override fun attachBaseContext(base: Context) {
            super.attachBaseContext(base)
            val now = Clock.System.now()
            val session = AuthInfo(77L, true, "79990001122", AuthToken("old", now - 1.hours), AuthToken(StandInServer.shared.openSession(77L), now + 1.hours))
            base.getSharedPreferences("common_prefs", Context.MODE_PRIVATE).edit()
                .putString("AUTH_INFO", Json.encodeToString(AuthInfo.serializer(), session)).commit()
        }
    }

    @Test
    @Config(application = SignedInApp::class)
    fun pushTokenReachesTheServerAfterSignInRestoreAndConfigLoad() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = StandInServer.shared
        registerFirebase(app, "fcm-device-token:APA91bStandIn0001")

        start()
        val deadline = System.currentTimeMillis() + 10_000
        while (server.pushTokens[77L] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("fcm-device-token:APA91bStandIn0001", server.pushTokens[77L])
    }

    companion object {
        /** Firebase as the merged manifest registers it, with the [token] the device got earlier. */
        fun registerFirebase(app: Application, token: String) {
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
                .putString("|T|1234567890|*", JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString())
                .commit()
        }
    }
}
