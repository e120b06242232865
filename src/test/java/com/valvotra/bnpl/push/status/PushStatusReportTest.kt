package com.valvotra.bnpl.push.status

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.data.database.AppDatabase
import com.valvotra.bnpl.data.database.AppDatabaseModule
import com.valvotra.bnpl.data.database.AppDatabase_Impl
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import com.valvotra.bnpl.push.MessagingService
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.StandInServer

/**
 * The push delivery-status report from a received push (a signed-in client): the messaging service shows the push
 * and queues its "displayed" status; the status worker, made by the app's worker factory once the device is online,
 * sends it to the server and keeps it, as sent, in the app's push history.
 */
@RunWith(RobolectricTestRunner::class)
class PushStatusReportTest {

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun aShownPushReportsItsDisplayedStatusInTheBackground() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The run's process is the app's main one, where WorkManager runs its own scheduler.
        app.applicationInfo.processName = Application.getProcessName()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Заказ оплачен")
            .putExtra("gcm.n.body", "Спасибо!")
            .putExtra("metadata", """{"clientId":"77","pushExternalId":"ext-601"}""")
            .putExtra("notification_type", "MARKETING")
        Robolectric.buildService(MessagingService::class.java).create().get().handleIntent(message)

        // The worker waits for a validated network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        val server = StandInServer.shared
        idleUntil {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
            server.pushStatuses["ext-601"] != null && history() == listOf("77 DISPLAYED SUCCESSFULLY_SENT")
        }
        assertEquals("displayed", server.pushStatuses["ext-601"])
        assertEquals(listOf("77 DISPLAYED SUCCESSFULLY_SENT"), history())
    }

    // The test's own handle on the app's database file, read from the test's thread.
    private val database by lazy {
        Room.databaseBuilder<AppDatabase>(ApplicationProvider.getApplicationContext(), AppDatabaseModule.DATABASE_NAME) { AppDatabase_Impl() }
            .allowMainThreadQueries().build()
    }

    private fun history(): List<String> = performBlocking(database, true, false) { connection ->
        connection.prepare("SELECT client_id, push_status, processing_status FROM notifications_history WHERE external_id = ?").use {
            it.bindText(1, "ext-601")
            val rows = ArrayList<String>()
            while (it.step()) rows.add("${it.getText(0)} ${it.getText(1)} ${it.getText(2)}")
            rows
        }
    }

    @After
    fun tearDown() = forgetWorkManager()

    companion object {
        /**
         * WorkManager keeps its instance in statics, bound to the test's application: dropped after a test that
         * used it, so that the next test's application starts its own.
         */
        fun forgetWorkManager() = listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }
}
