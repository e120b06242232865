package com.valvotra.bnpl.push

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import kotlin.concurrent.thread
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.push.IntentPushData
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.push.status.PushStatusReportTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Push receipt from the app's start (a signed-in client): the messaging service shows a received message as a
 * notification whose tap opens the app, which marks the push read on the server and opens the push's deep link.
 */
@RunWith(RobolectricTestRunner::class)
class PushReceiptTest {
    init { firstlaunch.markIntroShown() }

    /** The messaging service queues the shown push's status on WorkManager. */
    @After
    fun tearDown() = PushStatusReportTest.forgetWorkManager()

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun aReceivedPushIsShownAndItsTapOpensItsLinkAndMarksItRead() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Платёж завтра")
            .putExtra("gcm.n.body", "Не забудьте оплатить заказ")
            .putExtra("metadata", """{"clientId":"77","pushExternalId":"ext-501"}""")
            .putExtra("deep_link", """{"android":"https://links.shop.example/faq"}""")
            .putExtra("notification_type", "SERVICE")
        Robolectric.buildService(MessagingService::class.java).create().get().handleIntent(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Платёж завтра", shadowOf(shown).contentTitle)
        assertEquals("Не забудьте оплатить заказ", shadowOf(shown).contentText)
        val tap = shadowOf(shown.contentIntent).savedIntent
        val push = tap.getParcelableExtra("intent_push_data", IntentPushData::class.java)!!
        assertEquals(listOf("77", "ext-501", "SERVICE"), listOf(push.recipientClientId, push.externalId, push.type.name))

        val server = StandInServer.shared
        ActivityScenario.launch<MainActivity>(tap).use { scenario ->
            val deadline = System.currentTimeMillis() + 15_000
            var screen: Int? = null
            while ((server.pushStatuses["ext-501"] == null || screen != R.id.nav_faq_main) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity { screen = it.navController.currentDestination?.id }
                Thread.sleep(50)
            }
            assertEquals(R.id.nav_faq_main, screen)
            assertEquals("transfered", server.pushStatuses["ext-501"])
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun aNewTokenFromFirebaseReachesTheServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MainActivityStartTest.registerFirebase(app, "fcm-device-token:APA91bRotated0002")
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // Firebase calls it on its own worker thread; the token's task reports on the main thread.
        val worker = thread { service.onNewToken("fcm-device-token:APA91bRotated0002") }
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("fcm-device-token:APA91bRotated0002", StandInServer.shared.pushTokens[77L])
    }
}
