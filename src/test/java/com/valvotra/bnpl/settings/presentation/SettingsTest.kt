package com.valvotra.bnpl.settings.presentation

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthHolder2
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.main.MainActivity
import com.valvotra.bnpl.presentation.main.MainActivityStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The settings from the profile's settings button (SettingsFlowFragment at the main graph's settings): the newsletter
 * consent reaches the server, the account deletion (asked first) deletes the client on the server, and the sign-out
 * ends the session there and in the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainActivityStartTest.SignedInApp::class)
class SettingsTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer.shared

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun openSettings(): ActivityScenario<MainActivity> {
        server.putClient(77L, """{"clientInfo":{"firstName":"Иван","lastName":"Петров","phone":"79990001122"}}""")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/profile?clientId=77"), app, MainActivity::class.java)
        val scenario = ActivityScenario.launch<MainActivity>(intent)
        waitForText("Петров Иван")
        compose.onNodeWithText("Settings").performClick()
        waitForText("Delete account")
        scenario.onActivity { assertEquals(R.id.settings, it.navController.currentDestination!!.id) }
        return scenario
    }

    @Test
    fun theNewsletterConsentAndTheAccountDeletionReachTheServer() {
        server.profile.newsletter.remove(77L)
        openSettings().use {
            compose.onNode(isToggleable()).performClick()
            compose.waitUntil(10_000) { server.profile.newsletter[77L] == true }
            compose.onNode(isToggleable()).assertIsOn()

            // What the deletion removes is told on request.
            compose.onNodeWithText("What is deleted").performClick()
            waitForText("Your data and order history will be deleted")
            compose.onNodeWithText("OK").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Your data and order history will be deleted").assertDoesNotExist()

            compose.onNodeWithText("Delete account").performClick()
            compose.onNodeWithText("Continue").performClick()
            waitForText("Delete the account")
            compose.onNodeWithText("Delete the account").performClick()
            waitForText("Your account is deleted")
            assertEquals(404, server.profile.answer("DELETE", "v5/clients/77", null, "")!!.first)
        }
    }

    @Test
    fun signingOutEndsTheSessionOnTheServerAndInTheApp() {
        val session = dagger.hilt.android.EntryPointAccessors.fromApplication(app, com.valvotra.bnpl.settings.di.SettingsComponentDependencies::class.java)
        openSettings().use { scenario ->
            session.chatManager().setToken("chat-token-of-77")
            compose.onNodeWithText("Sign out").performClick()
            compose.waitUntil(10_000) { 77L in server.profile.logouts }
            compose.waitForIdle()
            scenario.onActivity {
                val holder = dagger.hilt.android.EntryPointAccessors.fromApplication(app, com.valvotra.bnpl.profile.di.ProfileComponentDependencies::class.java).authHolder()
                assertFalse((holder as AuthHolder2).isLoggedIn)
                // The logout's cleanup: the next client's chat asks for its own token.
                assertEquals("", session.chatManager().token)
            }
        }
    }
}
