package com.valvotra.bnpl.presentation.module.notifications

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.room.util.performBlocking
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valvotra.bnpl.R
import com.valvotra.bnpl.data.database.AppDatabase
import com.valvotra.bnpl.data.database.AppDatabaseModule
import com.valvotra.bnpl.data.database.AppDatabase_Impl
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The notification centre from the app's start: the profile's notifications button shows the signed-in client's
 * notifications of the app's database, by day; opening the centre marks them read, and a notification's button
 * opens its link; the system back goes through the centre's back handler to the profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class NotificationsScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    // The test's own handle on the app's database file, read and written from the test's thread.
    private val database = Room.databaseBuilder<AppDatabase>(app, AppDatabaseModule.DATABASE_NAME) { AppDatabase_Impl() }
        .allowMainThreadQueries().build()

    private fun store(id: String, clientId: Long, timestamp: String, title: String, deeplink: String) =
        performBlocking(database, false, true) { connection ->
            connection.prepare(
                "INSERT INTO notifications (id, client_id, timestamp, title, text, deeplink, type, is_read) VALUES (?, ?, ?, ?, ?, ?, 'service', 0)"
            ).use {
                it.bindText(1, id); it.bindLong(2, clientId); it.bindText(3, timestamp); it.bindText(4, title)
                it.bindText(5, "$title text"); it.bindText(6, deeplink)
                it.step()
            }
        }

    private fun unread(clientId: Long) = performBlocking(database, true, false) { connection ->
        connection.prepare("SELECT COUNT(*) FROM notifications WHERE is_read = 0 AND client_id = ?").use {
            it.bindLong(1, clientId); it.step(); it.getLong(0)
        }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theCentreShowsTheClientsNotificationsByDayMarksThemReadAndOpensALink() {
        store("n1", 77L, "2026-12-13T12:00:00Z", "Payment received", "")
        store("n2", 77L, "2026-12-14T12:30:00Z", "Questions", "https://links.shop.example/faq")
        store("n3", 5L, "2026-12-14T12:00:00Z", "Someone else's", "")

        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        val profile = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/profile?clientId=77"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(profile).use { scenario ->
            waitForText("Notifications")
            compose.onNodeWithText("Notifications").performClick()
            waitForText("Questions")
            compose.onNodeWithText("Payment received").assertExists()
            compose.onNodeWithText("14 декабря 2026").assertExists()
            compose.onNodeWithText("13 декабря 2026").assertExists()
            assertEquals(0, compose.onAllNodesWithText("Someone else's").fetchSemanticsNodes().size)
            // Opening the centre marks the client's notifications read, and only the client's.
            assertEquals(0L, unread(77L))
            assertEquals(1L, unread(5L))

            compose.onNodeWithText("Подробнее").performClick()
            compose.waitUntil(10_000) {
                var at = 0
                scenario.onActivity { at = it.navController.currentDestination!!.id }
                at == R.id.nav_faq_main
            }
        }
    }

    @Test
    fun theSystemBackLeavesTheCentreForTheProfile() {
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        val profile = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/profile?clientId=77"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(profile).use { scenario ->
            fun at(id: Int) = compose.waitUntil(10_000) {
                var current = 0
                scenario.onActivity { current = it.navController.currentDestination!!.id }
                current == id
            }
            waitForText("Notifications")
            compose.onNodeWithText("Notifications").performClick()
            at(R.id.notificationsFragment)
            compose.waitForIdle()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            at(R.id.profileFragment)
        }
    }
}
