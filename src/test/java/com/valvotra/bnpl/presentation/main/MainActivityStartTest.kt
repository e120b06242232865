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
import app.login.BankIdType
import bankauth.ConfirmedBankAuth
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.local.entity.ConfirmedBankData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import mainscreen.BankAuthEvent
import app.startup.MainViewModel
import app.data.local.NotificationType
import app.push.IntentPushData
import app.push.PushSource
import org.junit.Assert.assertEquals
import standin.StandInServer
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity started as the launcher opens it: the home tab with the bottom bar, tab switches, network loss, intents. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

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
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        assertEquals(
            BankAuthEvent(
                ConfirmedBankAuth(
                    ConfirmedBankData(BankIdType.ALFA, "alfa", "st4te", "c0de", "com.valvotra.bnpl://authorizationalfa")
                )
            ),
            viewModel.bankAuthEvents.value,
        )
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
}
