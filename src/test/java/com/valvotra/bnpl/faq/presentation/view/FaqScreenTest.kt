package com.valvotra.bnpl.faq.presentation.view

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.environment.EnvironmentHolder
import app.startup.MainViewModel
import com.valvotra.bnpl.R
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
 * The questions and answers from the app's start: the profile's button opens the FAQ flow, whose screen lists the
 * questions of the screens config's `faq_screen` (texts in question/answer pairs); a question opens its answer and
 * closes it again, and the close button goes back to the profile.
 */
@RunWith(RobolectricTestRunner::class)
class FaqScreenTest {
    init { firstlaunch.markIntroShown() }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private val faqConfig = """{"faq_screen": {"children": {"faq_screen": {"items": [{"name": "faqItems", "version": 1,
        "children": {"default": {"items": [
          {"name": "q1", "version": 1, "text": "How do I pay in parts?"},
          {"name": "a1", "version": 1, "text": "Choose the split at checkout."},
          {"name": "q2", "version": 1, "text": "Can I move a payment date?"},
          {"name": "a2", "version": 1, "text": "Yes, once per order."},
          {"name": "q3", "version": 1, "text": "An unpaired text"}
        ]}}}]}}}}"""

    @Test
    fun theFaqLinkOnAColdStartWaitsForTheConfigsAndShowsTheirQuestions() {
        StandInServer.shared.putConfig("screens_config_v1.json", faqConfig)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/faq"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            waitForText("How do I pay in parts?")
            scenario.onActivity { assertEquals(R.id.nav_faq_main, it.navController.currentDestination!!.id) }
            compose.onNodeWithText("The questions did not load").assertDoesNotExist()
        }
    }

    @Test
    @Config(application = MainActivityStartTest.SignedInApp::class)
    fun theProfilesFaqButtonShowsTheQuestionsAndAQuestionOpensItsAnswer() {
        StandInServer.shared.putConfig("screens_config_v1.json", faqConfig)
        StandInServer.shared.putClient(77L, """{"clientInfo":{"firstName":"Ivan","lastName":"Petrov","phone":"79990001122"}}""")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.shop.example/profile?clientId=77"), app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            lateinit var environment: EnvironmentHolder
            scenario.onActivity {
                val main = ViewModelProvider(it)[MainViewModel::class.java]
                environment = MainViewModel::class.java.getDeclaredField("environmentHolder").apply { isAccessible = true }.get(main) as EnvironmentHolder
            }
            compose.waitUntil(10_000) { "screens_config_v1.json" in environment.configs }
            waitForText("Petrov Ivan")
            compose.onNodeWithText("Questions and answers").performClick()

            waitForText("How do I pay in parts?")
            scenario.onActivity { assertEquals(R.id.nav_faq_main, it.navController.currentDestination!!.id) }
            compose.onNodeWithText("Can I move a payment date?").assertExists()
            compose.onNodeWithText("An unpaired text").assertDoesNotExist()
            compose.onNodeWithText("Choose the split at checkout.").assertDoesNotExist()

            compose.onNodeWithText("How do I pay in parts?").performClick()
            waitForText("Choose the split at checkout.")
            compose.onNodeWithText("Yes, once per order.").assertDoesNotExist()
            compose.onNodeWithText("How do I pay in parts?").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Choose the split at checkout.").assertDoesNotExist()

            compose.onNodeWithText("Close").performClick()
            waitForText("Petrov Ivan")
            scenario.onActivity { assertEquals(R.id.profileFragment, it.navController.currentDestination!!.id) }
        }
    }
}
